package com.yy.mobile.plugin.pluginunionlive.example

import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.RelativeLayout
import com.yy.mobile.bizmodel.login.LoginFragmentApi
import com.yy.mobile.ui.gift.SceneGiftSVGAController
import com.yy.mobile.ui.pk.giftmodule.NewPkActivitiesGiftComponent
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi

/**
 * The host's live room, as far as the plug-in needs it: it adds the PK gift bar and the scene-gift
 * controller and hands the plug-in the sign-in screen.
 */
class LiveRoomActivity : FragmentActivity() {

    val sceneGiftController = SceneGiftSVGAController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CoreApiManager.getInstance().registerApi(BaseFragmentApi::class.java, LoginFragmentApi())
        val root = RelativeLayout(this)
        root.id = View.generateViewId()
        setContentView(root)
        supportFragmentManager.beginTransaction().add(root.id, NewPkActivitiesGiftComponent()).commitNow()
        sceneGiftController.attach(this, root)
    }

    /** A scene gift arrived: the controller shows once its animation starts. */
    fun playSceneGift(url: String, onError: (() -> Unit)?) {
        sceneGiftController.playSvgaAnim(url, { sceneGiftController.show() }, onError)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        sceneGiftController.onOrientationChanged(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    override fun onDestroy() {
        sceneGiftController.destroy()
        super.onDestroy()
    }
}
