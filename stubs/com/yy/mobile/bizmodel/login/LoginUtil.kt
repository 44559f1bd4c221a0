// Stand-in for the host's sign-in service: signed out at start; the login dialog signs in.
package com.yy.mobile.bizmodel.login

import android.app.Activity
import android.app.AlertDialog
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi

object LoginUtil {

    @JvmField
    var signedIn = false

    @JvmStatic
    fun isLogined() = signedIn
}

class LoginFragmentApi : BaseFragmentApi() {

    override fun showLoginDialog(activity: Activity) {
        AlertDialog.Builder(activity).setMessage("Sign in to pick")
                .setPositiveButton("Sign in") { _, _ -> LoginUtil.signedIn = true }.show()
    }
}
