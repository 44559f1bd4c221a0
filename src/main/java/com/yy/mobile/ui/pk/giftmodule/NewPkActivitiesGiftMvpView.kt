/*
 * The calls a PK gift presenter makes on its view: the hosting activity, fragment and fragment
 * manager, each possibly null, and updates for the logo, readying text, bar, progress, countdown,
 * support counts, pick buttons and score. The type arguments carry the activity type; the shown
 * component treats 3 as one-to-one and 4 as the draft layout.
 */
package com.yy.mobile.ui.pk.giftmodule

import android.support.v4.app.FragmentManager
import com.trello.rxlifecycle2.components.support.RxFragment
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.ActPickNotice
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.AnchorPickInfo
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.PickInfoRsp
import com.yy.mobile.mvp.MvpView

interface NewPkActivitiesGiftMvpView : MvpView {

    val componentActivity: android.app.Activity?

    fun getFrgament(): RxFragment?

    fun getComponentFragmentManager(): FragmentManager?

    fun setFullPicks(picks: Long)

    fun setHighPicks(picks: Long)

    fun showLogo(url: String, type: Int)

    fun hideLogo()

    fun readyingShow(msg: String, isShow: Boolean)

    fun showPkBar()

    fun hidePkBar()

    fun whatViewShow(type: Int)

    fun progressBgShow(pickInfoRsp: PickInfoRsp?, actPickNotice: ActPickNotice?)

    fun countDownShow(time: String, type: Int)

    fun supportsUiShow(anchorOne: AnchorPickInfo?, anchorTwo: AnchorPickInfo?, type: Int)

    fun pickStyleUiShow(anchorOne: AnchorPickInfo?, anchorTwo: AnchorPickInfo?, type: Int)

    fun pickScoreAnimShow(score: Long)

    fun updateCurPickLayoutType(isAnchorOne: Boolean)

    fun reset()
}
