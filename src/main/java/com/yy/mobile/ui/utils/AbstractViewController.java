/*
 * Base for a view placed in a container of an activity without a fragment. attach sets the
 * activity and container, calls onCreatePrepare and onCreateView, applies the optional hide, adds
 * the root, then calls onViewCreated and onEventBind. destroy unbinds events, calls onDestroy,
 * removes the root and clears the container, which isDetached checks. Subclasses supply the root
 * and override the empty hooks they need.
 */
package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.android.sniper.api.event.EventCompat;

/**
 * A view that the host attaches to a container of its activity, shows, hides and destroys.
 */
public abstract class AbstractViewController implements EventCompat {

    protected View mRootView;

    private Activity mActivity;

    private ViewGroup mContainer;

    private boolean mInitHidden;

    public void onCreatePrepare(Bundle savedInstanceState) {}

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void onViewCreated(View view, Bundle savedInstanceState) {}

    public void onOrientationChanged(boolean isLandscape) {}

    public void onDestroy() {}

    @Override
    public void onEventBind() {}

    @Override
    public void onEventUnBind() {}

    public boolean isInitHidden() { return mInitHidden; }

    /** A root that starts hidden is laid out but not seen until show(). */
    public void setInitHidden(boolean initHidden) { mInitHidden = initHidden; }

    public Activity getActivity() { return mActivity; }

    public boolean isDetached() { return mContainer == null; }

    public boolean checkActivityValid() {
        return mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed();
    }

    public View attach(Activity activity, ViewGroup container) {
        mActivity = activity;
        mContainer = container;
        onCreatePrepare(null);
        mRootView = onCreateView(LayoutInflater.from(activity), container, null);
        // Hidden before addView, so a start-hidden root is never drawn visible; INVISIBLE keeps
        // its space, unlike GONE.
        if (mInitHidden) hide();
        container.addView(mRootView);
        onViewCreated(mRootView, null);
        // Events bind last, once the root is in place, and destroy unbinds them first.
        onEventBind();
        return mRootView;
    }

    public void show() { mRootView.setVisibility(View.VISIBLE); }

    public void hide() { mRootView.setVisibility(View.INVISIBLE); }

    /**
     * Needs a prior attach, since mContainer is null before attach and after a destroy.
     */
    public void destroy() {
        onEventUnBind();
        onDestroy();
        mContainer.removeView(mRootView);
        mContainer = null;
    }
}
