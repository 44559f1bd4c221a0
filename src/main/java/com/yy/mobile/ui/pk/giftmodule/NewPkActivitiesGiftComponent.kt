/*
 * Renders the PK gift bar for a presenter that the fragment owns. After inflation it binds its
 * views and click handlers, attaches itself to the presenter and starts it. When the view goes, it
 * releases, detaches and destroys the presenter in that order. The presenter updates the bar
 * through the NewPkActivitiesGiftMvpView methods, which act only on the bound views. A pick tap
 * becomes one of six layout codes, chosen from the activity type and the current orientation,
 * before it reaches the presenter.
 */
package com.yy.mobile.ui.pk.giftmodule

import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.trello.rxlifecycle2.components.support.RxFragment
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.ActPickNotice
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.AnchorPickInfo
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.PickInfoRsp
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.utils.loadUrl

/**
 * The PK-activity gift bar that the host adds to the live room.
 */
class NewPkActivitiesGiftComponent : RxFragment(), NewPkActivitiesGiftMvpView {

    private val mPresenter = NewPkActivitiesGiftPresent()

    /**
     * Bound in onViewCreated; a view callback that runs before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mLogo: ImageView
    private lateinit var mReadying: TextView
    private lateinit var mBar: View
    private lateinit var mProgress: ProgressBar
    private lateinit var mCountDown: TextView
    private lateinit var mSupportsOne: TextView
    private lateinit var mSupportsTwo: TextView
    private lateinit var mPickLeft: TextView
    private lateinit var mPickRight: TextView
    private lateinit var mScore: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.layout_new_pk_activities_gift, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mLogo = view.findViewById(R.id.pk_logo)
        mReadying = view.findViewById(R.id.pk_readying)
        mBar = view.findViewById(R.id.pk_bar)
        mProgress = view.findViewById(R.id.pk_progress)
        mCountDown = view.findViewById(R.id.pk_count_down)
        mSupportsOne = view.findViewById(R.id.pk_supports_one)
        mSupportsTwo = view.findViewById(R.id.pk_supports_two)
        mPickLeft = view.findViewById(R.id.pk_pick_left)
        mPickRight = view.findViewById(R.id.pk_pick_right)
        mScore = view.findViewById(R.id.pk_score)
        mPickLeft.setOnClickListener { mPresenter.pickClick(pickLayoutType(true)) }
        mPickRight.setOnClickListener { mPresenter.pickClick(pickLayoutType(false)) }
        // Attached before init so the presenter has a view from its first step.
        mPresenter.attachView(this)
        mPresenter.init()
    }

    override fun onDestroyView() {
        // The presenter is torn down before super tears down the fragment's own view.
        mPresenter.release()
        mPresenter.detachView()
        mPresenter.onDestroy()
        super.onDestroyView()
    }

    /** A draft activity (type 4) has one right button; a one-to-one activity (type 3) has two. */
    private fun pickLayoutType(isLeft: Boolean): Int {
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Type 4 wins over the side, so both taps give a right code. For example, a left tap in
        // portrait gives 3 in type 3 and 6 in type 4; any other type is treated as one-to-one.
        return when {
            mPresenter.curType == 4 -> if (isLandscape) PICK_LAYOUT_DRAFT_LANDSCAPE_RIGHT else PICK_LAYOUT_DRAFT_PORTRAIT_RIGHT
            isLeft -> if (isLandscape) PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE_LEFT else PICK_LAYOUT_ONE_TO_ONE_PORTRAIT_LEFT
            else -> if (isLandscape) PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE_RIGHT else PICK_LAYOUT_ONE_TO_ONE_PORTRAIT_RIGHT
        }
    }

    override val componentActivity: android.app.Activity?
        get() = activity

    override fun getFrgament(): RxFragment = this

    override fun getComponentFragmentManager(): FragmentManager? = fragmentManager

    override fun setFullPicks(picks: Long) {
        mProgress.max = picks.toInt()
    }

    override fun setHighPicks(picks: Long) {
        mProgress.secondaryProgress = picks.toInt()
    }

    /**
     * The logo shows at once and its image arrives later from loadUrl; an empty URL keeps the
     * previous image.
     */
    override fun showLogo(url: String, type: Int) {
        mLogo.visibility = View.VISIBLE
        mLogo.loadUrl(url)
    }

    override fun hideLogo() {
        mLogo.visibility = View.GONE
    }

    override fun readyingShow(msg: String, isShow: Boolean) {
        mReadying.text = msg
        mReadying.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun showPkBar() {
        mBar.visibility = View.VISIBLE
    }

    override fun hidePkBar() {
        mBar.visibility = View.GONE
    }

    /**
     * Only type 3, one-to-one, shows the second anchor's count; every other type hides it.
     */
    override fun whatViewShow(type: Int) {
        mSupportsTwo.visibility = if (type == 3) View.VISIBLE else View.GONE
    }

    /** The first anchor's picks, from the latest pick notice or else from the pick-info answer. */
    override fun progressBgShow(pickInfoRsp: PickInfoRsp?, actPickNotice: ActPickNotice?) {
        // The notice's anchorOne wins even when the answer has one, and with neither the progress
        // is 0. In the tests, an anchorOne with 10 picks against fullBarPicks 100 fills a tenth of
        // the bar.
        mProgress.progress = ((actPickNotice?.anchorOne ?: pickInfoRsp?.anchorOne)?.picks ?: 0L).toInt()
    }

    override fun countDownShow(time: String, type: Int) {
        mCountDown.text = time
    }

    /**
     * A missing anchor shows 0, not blank; anchors with 3 and 6 supports show "3" and "6".
     */
    override fun supportsUiShow(anchorOne: AnchorPickInfo?, anchorTwo: AnchorPickInfo?, type: Int) {
        mSupportsOne.text = (anchorOne?.supports ?: 0L).toString()
        mSupportsTwo.text = (anchorTwo?.supports ?: 0L).toString()
    }

    /**
     * Type 3 shows both buttons, the left naming anchor one and the right anchor two. Other types
     * show only the right button, naming anchor one. A null anchor prints "Pick null".
     */
    override fun pickStyleUiShow(anchorOne: AnchorPickInfo?, anchorTwo: AnchorPickInfo?, type: Int) {
        mPickLeft.visibility = if (type == 3) View.VISIBLE else View.GONE
        mPickLeft.text = "Pick ${anchorOne?.nick}"
        mPickRight.visibility = View.VISIBLE
        mPickRight.text = "Pick ${(if (type == 3) anchorTwo else anchorOne)?.nick}"
    }

    /**
     * Each call restarts the 1.5 s fade from full opacity; afterwards the view stays VISIBLE at
     * alpha 0.
     */
    override fun pickScoreAnimShow(score: Long) {
        mScore.text = "+$score"
        mScore.visibility = View.VISIBLE
        mScore.alpha = 1f
        mScore.animate().alpha(0f).setDuration(1500)
    }

    override fun updateCurPickLayoutType(isAnchorOne: Boolean) {
        mPickLeft.isSelected = isAnchorOne
        mPickRight.isSelected = !isAnchorOne
    }

    /**
     * Clears the counts and hides the buttons and score, but leaves the bar, logo, readying text,
     * max and secondary progress as they are.
     */
    override fun reset() {
        mProgress.progress = 0
        mCountDown.text = ""
        mSupportsOne.text = ""
        mSupportsTwo.text = ""
        mPickLeft.visibility = View.GONE
        mPickRight.visibility = View.GONE
        mScore.visibility = View.GONE
    }

    /**
     * Codes given to pickClick: one-to-one has a left and a right code per orientation, the draft
     * only a right one.
     */
    companion object {
        const val PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE_LEFT = 1
        const val PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE_RIGHT = 2
        const val PICK_LAYOUT_ONE_TO_ONE_PORTRAIT_LEFT = 3
        const val PICK_LAYOUT_ONE_TO_ONE_PORTRAIT_RIGHT = 4
        const val PICK_LAYOUT_DRAFT_LANDSCAPE_RIGHT = 5
        const val PICK_LAYOUT_DRAFT_PORTRAIT_RIGHT = 6
    }
}
