package com.yy.mobile.ylink.bridge.coreapi

import android.app.Activity

/**
 * The host's screens that the plug-in opens; the host registers it with CoreApiManager.
 */
abstract class BaseFragmentApi {

    abstract fun showLoginDialog(activity: Activity)
}
