/*
 * Plays a one-shot SVGA gift animation in a view pinned to the bottom of its parent and
 * horizontally centered on the scene icon's rectangle. playSvgaAnim passes a URL to
 * parseAndStartSvgaAnim, which parses it through SvgaUtil, moves to the main thread and hands the
 * first parsed entity to startSvgaAnim. Each subscription is held in a CompositeDisposable that
 * stopSvgaAnim, and therefore onDestroy, clears. Layout is recomputed after the next layout pass
 * on view creation, on orientation change and on the icon-rect bus event, which arrives only while
 * onEventBind has bound the generated binder.
 */
package com.yy.mobile.ui.gift

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RelativeLayout

import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.utils.AbstractViewController
import com.yy.mobile.ui.utils.SvgaUtil
import com.yy.mobile.util.ResolutionUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.scenepacket.IScenePacketCore
import com.yymobile.core.scenepacket.ScenePacket_OnIconRectChanged_EventArgs
import com.yyproto.utils.FP

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class SceneGiftSVGAController : AbstractViewController() {

    @JvmField
    val TAG = "SceneGiftSVGAController"

    private var mSvgaImageView: SVGAImageView? = null

    private var mSceneGiftSVGAControllerSniperEventBinder: EventBinder<SceneGiftSVGAController>? = null

    private val mCompositeDisposable = CompositeDisposable()

    @JvmField
    var mOnClickListener : View.OnClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.layout_scene_svga, container, false)
    }

    override fun onCreatePrepare(savedInstanceState: Bundle?) {
        super.onCreatePrepare(savedInstanceState)
        isInitHidden = true
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view?.run {
            mSvgaImageView = findViewById(R.id.gift_svga)
        }

        view?.let {
            // The listener field is read at click time, so setOnClickListener can be called after
            // the view exists and still take effect.
            it.setOnClickListener {
                mOnClickListener?.onClick(it)
            }
        }

        initSVGAImageView()
        // updateLayout only registers a layout listener, so the margins are computed once the root
        // view has been measured and has a real width and height.
        updateLayout()
    }

    private fun initSVGAImageView() {
        mSvgaImageView?.run {
            bringToFront()
            // One loop, and clearsAfterStop removes the last frame once playback stops, so nothing
            // stays on screen afterwards.
            loops = 1
            clearsAfterStop = true
        }
    }

    fun startSvgaAnim(svgaImageView: SVGAImageView, svgaVideoEntity: SVGAVideoEntity, dynamicEntity: SVGADynamicEntity?,
                              callback: SVGACallback?) {
        // Stopping first ends any running playback before its callback and drawable are replaced.
        svgaImageView.stopAnimation()
        svgaImageView.callback = callback
        svgaVideoEntity.let {
            val drawable = if (dynamicEntity == null) SVGADrawable(svgaVideoEntity)
            else SVGADrawable(svgaVideoEntity, dynamicEntity)
            svgaImageView.setImageDrawable(drawable)
            svgaImageView.startAnimation()
        }
    }

    fun setOnClickListener(listener: View.OnClickListener?) {
        mOnClickListener = listener
    }

    fun stopSvgaAnim() {
        // clear disposes pending parse subscriptions so a late parse cannot start playback, yet
        // leaves the container usable for later adds.
        mCompositeDisposable.clear()
        mSvgaImageView?.stopAnimation()
    }

    fun playSvgaAnim(url: String, startRunnable: (() -> Unit)?, onErrorRunnable: (() -> Unit)?) {
        // Returns silently here, so onErrorRunnable is not called for an invalid activity or a
        // detached controller.
        if (!checkActivityValid() || isDetached) return

        mSvgaImageView?.let {
            mCompositeDisposable.add(parseAndStartSvgaAnim(getActivity(), url, it, null, object : SVGACallback {

                // reported once per playback, on the first frame
                var isStarted = false

                override fun onPause() {}

                override fun onFinished() {
                    isStarted = false
                }

                override fun onRepeat() {}

                override fun onStep(frame: Int, percentage: Double) {
                    if(!isStarted) {
                        isStarted = true
                        startRunnable?.invoke()
                    }
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe({
                // Logged once the animation has started, not when it finishes.
                MLog.info(TAG, "play success")
            }, {
                onErrorRunnable?.invoke()
                MLog.info(TAG, "play error: " + it.message)
            }))
        }
    }

    private fun parseAndStartSvgaAnim(context: Context?, svgaUrl: String, svgaImageView: SVGAImageView, dynamicEntity: SVGADynamicEntity?,
                                      callback: SVGACallback?) : Maybe<Boolean>{
        MLog.info(TAG, "play svgaUrl :" + svgaUrl)
        return if (context != null && !FP.empty(svgaUrl)) {
            // firstOrError keeps only the first parsed entity, and the map runs on the main thread
            // because it touches the view.
            SvgaUtil.parserSvgaUrl(context, svgaUrl).observeOn(AndroidSchedulers.mainThread()).firstOrError().map {
                startSvgaAnim(svgaImageView, it, dynamicEntity, callback)
                true
            }.toMaybe()
        } else {
            // An empty URL fails at once, so the caller's onErrorRunnable runs without any
            // parsing.
            Maybe.error<Boolean>(Throwable("empty svarUrl"))
        }
    }

    @BusEvent
    fun onIconRectChanged(eventArgs: ScenePacket_OnIconRectChanged_EventArgs){
        updateLayout()
    }

    override fun onOrientationChanged(isLandscape: Boolean) {
        super.onOrientationChanged(isLandscape)
        updateLayout()
    }

    // After the next layout pass, pin the view to the bottom and center it horizontally on the scene icon
    private fun updateLayout(){
        mRootView.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                // Removed first so each updateLayout call adjusts the margins once; otherwise the
                // requestLayout below would trigger this listener again on every pass.
                mRootView.viewTreeObserver.removeGlobalOnLayoutListener(this)

                val layoutParams = mRootView.layoutParams
                // With a parent that is not a RelativeLayout, the view is left where it is.
                if(layoutParams is RelativeLayout.LayoutParams) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    val sceneCore = ICoreManagerBase.getCore(IScenePacketCore::class.java)
                    val rect = sceneCore.sceneIconRect
                    // A null icon rect leaves the margins unchanged.
                    rect?.run {
                        // Example: icon centerX 500 and view width 200 give a left margin of 300,
                        // centering the view over the icon; top is only logged.
                        val left = rect.centerX() - mRootView.width * 0.5f
                        val top = rect.centerY() - mRootView.height * 0.5f
                        layoutParams.leftMargin = left.toInt()
                        // The bottom margin is a fixed 3dp, whatever the icon's vertical position.
                        layoutParams.bottomMargin = ResolutionUtils.convertDpToPixel(3f, activity).toInt()
                        MLog.debug(TAG, "left : " + left + "  top: " + top + " " + "width: " + mRootView.width + " height: " + mRootView.height)
                        mRootView.requestLayout()
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        stopSvgaAnim()
    }

    override fun onEventBind() {
        super.onEventBind()
        // The binder is created lazily once and reused across later bind and unbind cycles.
        if (mSceneGiftSVGAControllerSniperEventBinder == null) {
            mSceneGiftSVGAControllerSniperEventBinder = `SceneGiftSVGAController$$EventBinder`()
        }
        mSceneGiftSVGAControllerSniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        mSceneGiftSVGAControllerSniperEventBinder?.unBindEvent()
    }
}
