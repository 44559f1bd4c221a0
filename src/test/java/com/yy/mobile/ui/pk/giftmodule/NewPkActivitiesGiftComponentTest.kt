/*
 * Drives the PK gift bar inside a Robolectric live room. ActivityServer is preset with the
 * pick-info answer and PK results and is fed notices through push. IO work runs inline,
 * computation timers run on a TestScheduler that the test advances, and gift events go out on the
 * RxBus. Each test reads the views, the gift-panel requests and the shared
 * NewPkActivitiesGiftDataCore.
 */
package com.yy.mobile.ui.pk.giftmodule

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.duowan.mobile.entlive.events.IGiftClient_onSendFreeGift_EventArgs
import com.duowan.mobile.entlive.events.IGiftClient_onSendPaidGiftExtend_EventArgs
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.*
import com.yy.ent.mobile.activitytemplate.server.ActivityServer
import com.yy.live.module.giftmodule.event.NewPkCurrentPersonChooseChangeEvent
import com.yy.live.module.giftmodule.event.NewPkShowGiftEvent
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.plugin.pluginunionlive.example.LiveRoomActivity
import com.yy.mobile.ui.pk.NewPkRankingComponent
import com.yymobile.core.newpk.NewPkActivitiesGiftDataCore
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NewPkActivitiesGiftComponentTest {

    /**
     * Replaces the computation scheduler, so the countdown ticks only on advanceTimeBy.
     */
    private val clock = TestScheduler()
    private lateinit var room: ActivityController<LiveRoomActivity>
    /**
     * Anchors of every NewPkShowGiftEvent posted, in order; the pick test compares their aids.
     */
    private val shownGifts = ArrayList<AnchorPickInfo>()
    private val data = NewPkActivitiesGiftDataCore.instance

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxBus.getDefault().register(NewPkShowGiftEvent::class.java).subscribe { shownGifts.add(it.anchorPickInfo) }
        LoginUtil.signedIn = true
        // Default answer: status 1, type 3 and a logo. readyingAndTypeRules expects it to show the
        // built-in readying text and the logo with the bar hidden.
        ActivityServer.pickInfo = PickInfoRsp().apply { status = 1; type = 3; backgroundUrl = "file:///logo.png" }
    }

    @After
    fun tearDown() {
        if (!room.get().isDestroyed) room.destroy()
        RxJavaPlugins.reset()
    }

    private fun enter() {
        // setup runs the activity through resume, so the gift component and its presenter start
        // here; idle then applies what was posted to the main thread.
        room = Robolectric.buildActivity(LiveRoomActivity::class.java).setup()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun push(notice: Any) {
        ActivityServer.push(notice)
        idle()
    }

    private fun <T : View> view(id: Int): T = room.get().findViewById(id)

    private fun text(id: Int) = view<TextView>(id).text.toString()

    private fun shown(id: Int) = view<View>(id).visibility == View.VISIBLE

    private fun anchor(aid: Long, giftType: Long) = AnchorPickInfo().apply {
        // Values follow aid: anchor 1 is anchor1 with 10 picks and 3 supports, and anchor 2 is
        // anchor2 with 20 picks and 6 supports.
        this.aid = aid; nick = "anchor$aid"; picks = aid * 10; supports = aid * 3; this.giftType = giftType
    }

    private fun pickNotice(status: Int, type: Int = 3) = ActPickNotice().apply {
        // Group g1 ties the notice to pkResults, and leftTime 2 starts the countdown at 00:02.
        // Anchor one has gift type 7 and anchor two -1.
        this.status = status; this.type = type; groupId = "g1"; leftTime = 2; fullBarPicks = 100
        anchorOne = anchor(1, 7); anchorTwo = anchor(2, -1)
    }

    private fun gift(type: Int, toId: Long, number: Int, price: String, paid: Boolean = true) {
        val extend = mapOf<String, Any>("Y_Price" to price)
        RxBus.getDefault().post(if (paid) IGiftClient_onSendPaidGiftExtend_EventArgs(type, toId, number, extend)
        else IGiftClient_onSendFreeGift_EventArgs(type, toId, number, extend))
    }

    @Test
    fun enteringTheRoomShowsTheActivity() {
        ActivityServer.pickInfo = PickInfoRsp().apply {
            status = 2; type = 4; toast = "PK soon"; fullBarPicks = 100; anchorOne = anchor(1, 7); choiceAnchorTips = "pick one"
        }
        enter()
        // Status 2 shows the bar and hides the readying text, though the toast is still written
        // into it. Progress 10 is anchor one's picks and max 100 is fullBarPicks.
        assertEquals(listOf(false, true, true, 10, 100), listOf(shown(R.id.pk_readying), shown(R.id.pk_bar),
                shown(R.id.pk_logo), view<ProgressBar>(R.id.pk_progress).progress, view<ProgressBar>(R.id.pk_progress).max))
        assertEquals(listOf(2, 4, "pick one", 1L), listOf(data.mStatus, data.type, data.mAnchorTips, data.anchorOne.aid))
        assertEquals("PK soon", text(R.id.pk_readying))
    }

    @Test
    fun readyingAndTypeRules() {
        enter()
        assertEquals(listOf(true, "主播正在准备中，请稍候~", true, false),
                listOf(shown(R.id.pk_readying), text(R.id.pk_readying), shown(R.id.pk_logo), shown(R.id.pk_bar)))
        // other types change nothing
        push(pickNotice(2, type = 5))
        push(ActStartNotice().apply { type = 2; toast = "ignored" })
        assertEquals(listOf(false, 3, "主播正在准备中，请稍候~"), listOf(shown(R.id.pk_bar), data.type, text(R.id.pk_readying)))
        // an empty toast keeps the last one
        push(ActStartNotice().apply { type = 3; toast = "new hint" })
        push(ActStartNotice().apply { type = 3 })
        assertEquals("new hint", text(R.id.pk_readying))
    }

    @Test
    fun startNoticeShowsReadyingAndListensForPicks() {
        ActivityServer.pickInfo = PickInfoRsp()
        enter()
        push(ActStartNotice().apply { type = 3; backgroundUrl = "file:///logo.png"; choiceAnchorDsc = "dsc" })
        assertEquals(listOf(true, true, "dsc"), listOf(shown(R.id.pk_readying), shown(R.id.pk_logo), data.mAnchorDsc))
        push(pickNotice(2))
        assertEquals(true, shown(R.id.pk_bar))
    }

    @Test
    fun pickNoticeShowsThePkAndCountsDown() {
        enter()
        push(pickNotice(2))
        // Expects supports 3 and 6, the left button shown for type 3, the right one naming
        // anchor2, and a countdown from leftTime 2.
        assertEquals(listOf(false, true, "3", "6", true, "Pick anchor2", "00:02"), listOf(shown(R.id.pk_readying),
                shown(R.id.pk_bar), text(R.id.pk_supports_one), text(R.id.pk_supports_two), shown(R.id.pk_pick_left),
                text(R.id.pk_pick_right), text(R.id.pk_count_down)))
        // One second of scheduler time is one countdown step. At zero the bar hides, the readying
        // text returns and the countdown is cleared.
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        idle()
        assertEquals("00:01", text(R.id.pk_count_down))
        clock.advanceTimeBy(2, TimeUnit.SECONDS)
        idle()
        assertEquals(listOf(true, false, ""), listOf(shown(R.id.pk_readying), shown(R.id.pk_bar), text(R.id.pk_count_down)))
        // A status 2 notice followed by a status 1 one leaves the room readying with the bar
        // hidden.
        push(pickNotice(2))
        push(pickNotice(1))
        assertEquals(listOf(true, false), listOf(shown(R.id.pk_readying), shown(R.id.pk_bar)))
    }

    @Test
    fun endNoticeShowsTheRankingWithPickedMarks() {
        ActivityServer.pkResults["g1"] = PkResultRsp().apply {
            anchors = arrayOf(PkAnchor().apply { uid = 2; nick = "b"; picks = 20 }, PkAnchor().apply { uid = 1; nick = "a"; picks = 10 })
        }
        enter()
        push(pickNotice(2))
        view<View>(R.id.pk_pick_right).performClick()
        // Tapping the right side picks anchor 2, and a gift to it marks uid 2, nick b, so only
        // that row ends in the mark.
        gift(3, 2, 1, "10")
        push(ActEndNotice())
        val dialog = room.get().supportFragmentManager.findFragmentByTag(NewPkRankingComponent.TAG)!!
        val rows = dialog.view!!.findViewById<LinearLayout>(R.id.ranking_list)
        assertEquals(listOf("1  b  20  ✓", "2  a  10"), (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() })
    }

    @Test
    fun pickTapNeedsSignInThenOpensTheGiftPanelForThatSide() {
        LoginUtil.signedIn = false
        enter()
        view<View>(R.id.pk_pick_right).performClick()
        push(pickNotice(2))
        view<View>(R.id.pk_pick_left).performClick()
        // Signed out, none of the taps so far has opened the gift panel; the latest alert dialog's
        // positive button is pressed next.
        assertEquals(0, shownGifts.size)
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        view<View>(R.id.pk_pick_left).performClick()
        view<View>(R.id.pk_pick_right).performClick()
        push(pickNotice(2, type = 4))
        view<View>(R.id.pk_pick_right).performClick()
        // After that, left opens anchor 1 and right opens anchor 2, and in type 4 the lone right
        // button opens anchor 1.
        assertEquals(listOf(1L, 2L, 1L), shownGifts.map { it.aid })
    }

    @Test
    fun giftToTheChosenAnchorShowsItsScore() {
        enter()
        gift(7, 1, 5, "100")
        push(pickNotice(2))
        view<View>(R.id.pk_pick_left).performClick()
        gift(8, 1, 5, "100")
        // Neither the gift before any pick nor a type 8 gift, which is not anchor one's type 7,
        // shows a score.
        assertEquals(false, shown(R.id.pk_score))
        gift(7, 1, 5, "100")
        // The expected score is number × price / 10 in whole numbers: 5 × 100 gives +50, and the
        // free gift's 5 × 3 = 15 gives +1.
        assertEquals("+50", text(R.id.pk_score))
        gift(7, 1, 5, "3", paid = false)
        assertEquals("+1", text(R.id.pk_score))
        assertEquals(true, NewPkActivitiesGiftPresent.mHasPickArray!![1L])
    }

    @Test
    fun chooseChangeFollowsTheAnchorUid() {
        enter()
        push(pickNotice(2))
        // Choosing uid 2 in the host panel selects the right button, and a type 99 gift of 2 at
        // price 10 to anchor 2 scores +2.
        RxBus.getDefault().post(NewPkCurrentPersonChooseChangeEvent(2))
        assertEquals(listOf(false, true), listOf(view<View>(R.id.pk_pick_left).isSelected, view<View>(R.id.pk_pick_right).isSelected))
        gift(99, 2, 2, "10")
        assertEquals("+2", text(R.id.pk_score))
    }

    @Test
    fun leavingTheRoomStopsEverything() {
        enter()
        push(pickNotice(2))
        view<View>(R.id.pk_pick_left).performClick()
        room.destroy()
        // Destroying the room resets the shared data core; later gifts and notices neither mark
        // anchor 1 nor set the type again.
        assertEquals(listOf(0, 0, null), listOf(data.type, data.mStatus, data.anchorOne))
        gift(7, 1, 5, "100")
        push(pickNotice(2))
        assertEquals(listOf(null, 0), listOf(NewPkActivitiesGiftPresent.mHasPickArray!![1L], data.type))
    }
}
