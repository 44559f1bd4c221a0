/*
 * Drives the pick-and-gift panel of a two-anchor PK activity: a pick-info request and server
 * notices for start, pick and end fill a shared data core and the attached view. init must run
 * after attachView, because each subscription needs the view's fragment and ends when that
 * fragment detaches. A pick notice with status 2 starts a one-second countdown that falls back to
 * the readying state at zero, while status 1 resets at once. Tapping a side selects an anchor
 * whose gift type then filters gift-sent bus events, which record picks in a shared sparse array
 * and play a score animation.
 */
package com.yy.mobile.ui.pk.giftmodule

import android.support.v4.app.FragmentManager
import android.support.v4.util.LongSparseArray

import com.duowan.mobile.entlive.events.IGiftClient_onSendFreeGift_EventArgs
import com.duowan.mobile.entlive.events.IGiftClient_onSendPaidGiftExtend_EventArgs
import com.trello.rxlifecycle2.android.FragmentEvent
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.ActEndNotice
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.ActPickNotice
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.ActStartNotice
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity.PkAnchor
import com.yy.live.module.giftmodule.event.NewPkCurrentPersonChooseChangeEvent
import com.yy.live.module.giftmodule.event.NewPkShowGiftEvent
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.core.INewPkActivitiesCore
import com.yy.mobile.mvp.MvpPresenter
import com.yy.mobile.ui.pk.NewPkRankingComponent
import com.yy.mobile.ui.pk.model.NewPkRankingModel
import com.yy.mobile.ui.pk.utils.NewPkActivitiesUtils
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.newpk.NewPkActivitiesGiftDataCore

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class NewPkActivitiesGiftPresent : MvpPresenter<NewPkActivitiesGiftMvpView>(), EventCompat {

    /**
     * Set in init; while it is null, queryPickInfo, initNotification and initActPickNotice
     * subscribe to nothing.
     */
    private var mNewPkActivitiesCore: INewPkActivitiesCore? = null

    /**
     * Kept so initActPickNotice can cancel the previous pick-notice subscription before it
     * subscribes again.
     */
    private var mActPickNoticeDisposable: Disposable? = null

    /**
     * Countdown timer; countDown, reset and onDestroy each dispose it.
     */
    private var mTimeLeftDispose: Disposable? = null

    /**
     * Rebuilt from scratch on every showPkRanking call.
     */
    private var mRankingList: ArrayList<NewPkRankingModel>? = null

    /**
     * Last pick notice whose type passed isAvailable. showNewGiftComponent and the choose-change
     * event read anchors from it, so picking does nothing until the first such notice arrives.
     */
    @JvmField
    var mActPickNotice: ActPickNotice? = null

    /**
     * Last accepted pick-info response; each status-2 pick notice passes it to progressBgShow
     * together with the notice.
     */
    @JvmField
    var mPickInfoRsp: Activity.PickInfoRsp? = null

    /**
     * Seeded from a pick notice's leftTime, then lowered by one on each countdown tick on the main
     * thread.
     */
    @JvmField
    var timeLeft: Long = 0

    /**
     * Set true just before each readyingShow(…, true); reset clears it.
     */
    var isReadyingShow = false // true: 准备中状态，false 反之

    /**
     * Holds the last non-empty background URL; an empty URL in a later response or notice keeps
     * the previous one.
     */
    var logoUrl: String = ""

    /**
     * Set only after isAvailable passes, so it holds 3 or 4 while set and 0 before init or after
     * release.
     */
    var curType: Int = 0

    /**
     * Default readying text; tipTxtDo replaces it only with a non-empty toast.
     */
    var anchorToastMsg: String = "主播正在准备中，请稍候~"

    /**
     * Anchor the user is gifting to. Both gift-sent handlers ignore events while it is null.
     */
    private var curAnchorPickInfo: Activity.AnchorPickInfo? = null

    /**
     * Created once, on the first onEventBind, and reused for later binds.
     */
    private var mNewPkActivitiesGiftPresentSniperEventBinder: EventBinder<NewPkActivitiesGiftPresent>? = null

    override fun attachView(mvpView: NewPkActivitiesGiftMvpView?) {
        super.attachView(mvpView)
        MLog.info(TAG, "#attachView")
        // Binds bus events on attach so the gift-sent and choose-change handlers start receiving.
        onEventBind()
    }

    override fun detachView() {
        // Unbinds before clearing the shared data core, so no bus event reaches the presenter
        // after its view detaches.
        onEventUnBind()
        NewPkActivitiesGiftDataCore.instance.resetCore()
        super.detachView()
        MLog.info(TAG, "#detachView")
    }

    override fun onDestroy() {
        // Only the pick-notice and countdown subscriptions are disposed here; the start and end
        // notice subscriptions end with the fragment's DETACH event.
        disposeActPickNotice()
        RxUtils.dispose(mTimeLeftDispose)
        MLog.info(TAG, "#onDestroy")
        super.onDestroy()
    }

    override fun onEventBind() {
        if (mNewPkActivitiesGiftPresentSniperEventBinder == null) {
            mNewPkActivitiesGiftPresentSniperEventBinder = `NewPkActivitiesGiftPresent$$EventBinder`()
        }
        mNewPkActivitiesGiftPresentSniperEventBinder?.bindEvent(this)
    }

    override fun onEventUnBind() {
        mNewPkActivitiesGiftPresentSniperEventBinder?.unBindEvent()
    }

    fun init() {
        // The core must be fetched first, since initNotification and queryPickInfo both reach it
        // through this field.
        mNewPkActivitiesCore = ICoreManagerBase.getCore(INewPkActivitiesCore::class.java)
        // A fresh array here drops every pick recorded under the previous init.
        mHasPickArray = LongSparseArray()
        initNotification()
        queryPickInfo()
    }

    /**
     * Requests on the IO scheduler and handles the reply on the main thread. The reply fills the
     * data core, the view's pick limits, the toast and the logo, then the status picks the UI
     * state.
     */
    fun queryPickInfo() {
        MLog.info(TAG, "#queryPickInfo")
        view?.getFrgament()?.let { fragment ->
            mNewPkActivitiesCore?.pickInfoReq()?.compose(fragment.bindUntilEvent(FragmentEvent.DETACH))?.
                    subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(Consumer { t: Activity.PickInfoRsp ->
                MLog.info(TAG, "#pickInfoRsp status = %d, type = %d, leftPicks = %d, backgroundUrl = %s, groupId = %s",
                        t.status, t.type, t.leftPicks, t.backgroundUrl, t.groupId)
                // Responses of any type other than 3 or 4 are dropped before any state changes.
                if (!isAvailable(t.type)) return@Consumer
                NewPkActivitiesGiftDataCore.instance.setAnchorPickInfo(t.anchorOne, t.anchorTwo)
                NewPkActivitiesGiftDataCore.instance.setMStatus(t.status)
                NewPkActivitiesGiftDataCore.instance.setMAnchorTips(t.choiceAnchorTips)
                NewPkActivitiesGiftDataCore.instance.setType(t.type)
                NewPkActivitiesGiftDataCore.instance.setMAnchorBtnTips(t.choiceAnchorBtnTips)
                NewPkActivitiesGiftDataCore.instance.setMAnchorDsc(t.choiceAnchorDsc)
                mPickInfoRsp = t
                curType = t.type
                view?.run {
                    setFullPicks(t.fullBarPicks)
                    setHighPicks(t.highestPicks)
                }
                tipTxtDo(t)
                if (!t.backgroundUrl.isNullOrEmpty()) {
                    logoUrl = t.backgroundUrl
                }
                // Any status other than 1 or 2 only stores data and the toast, with no change to
                // the readying or PK bar state.
                when (t.status) {
                    1 -> {
                        // Both statuses subscribe to pick notices, so later notices, not this
                        // reply, drive the countdown and support UI.
                        initActPickNotice()
                        view?.showLogo(logoUrl, t.type)
                        isReadyingShow = true
                        view?.readyingShow(this.anchorToastMsg, true)
                    }
                    2 -> {
                        initActPickNotice()
                        view?.showLogo(logoUrl, t.type)
                        isReadyingShow = false
                        view?.readyingShow(this.anchorToastMsg, false)
                        view?.showPkBar()
                        view?.whatViewShow(t.type)
                        // No pick notice exists yet, so the progress background gets the response
                        // alone.
                        view?.progressBgShow(t, null)
                    }
                }
            }, RxUtils.errorConsumer(TAG, "#queryPickInfo throwable"))
        }
    }

    private fun initNotification() {
        // Start and end notices are handled on the main thread and stay active until the fragment
        // detaches.
        mNewPkActivitiesCore?.run {
            view?.getFrgament()?.let { fragment ->
                getNotificationNew(ActEndNotice::class.java)?.
                        compose(fragment.bindUntilEvent(FragmentEvent.DETACH))?.
                        observeOn(AndroidSchedulers.mainThread())?.
                        subscribe(Consumer<ActEndNotice> {
                            MLog.info(TAG, "#ActEndNotice path = %s,\n" +
                                    "rankPageConfig = %s", it.path, it.rankPageConfig)
                            // Any end notice, whatever its type, hands this presenter to the
                            // core's result handling.
                            getPkResult(this@NewPkActivitiesGiftPresent)
                        }, RxUtils.errorConsumer(TAG))
                getNotificationNew(ActStartNotice::class.java)?.
                        compose(fragment.bindUntilEvent(FragmentEvent.DETACH))?.
                        observeOn(AndroidSchedulers.mainThread())?.
                        subscribe(Consumer {
                            MLog.info(TAG, "#ActStartNotice type = %d, backgroundUrl = %s", it.type, it.backgroundUrl)
                            // A start notice of another type leaves the state untouched.
                            if (!isAvailable(it.type)) return@Consumer
                            NewPkActivitiesGiftDataCore.instance.setMAnchorTips(it.choiceAnchorTips)
                            NewPkActivitiesGiftDataCore.instance.setMAnchorBtnTips(it.choiceAnchorBtnTips)
                            NewPkActivitiesGiftDataCore.instance.setMAnchorDsc(it.choiceAnchorDsc)
                            curType = it.type
                            // Starting an activity renews the pick-notice subscription so notices
                            // for the new round are received.
                            initActPickNotice()
                            tipTxtDo(it)
                            isReadyingShow = true
                            view?.readyingShow(this@NewPkActivitiesGiftPresent.anchorToastMsg, true)
                            // The logo is redrawn only when the notice brings a non-empty URL.
                            if (!it.backgroundUrl.isNullOrEmpty()) {
                                logoUrl = it.backgroundUrl
                                view?.showLogo(logoUrl, it.type)
                            }
                        }, RxUtils.errorConsumer(TAG))
            }
        }
    }

    fun initActPickNotice() {
        MLog.info(TAG, "#initActPickNotice")
        // Disposing first keeps at most one live pick-notice subscription, since this runs on
        // every query reply and start notice.
        disposeActPickNotice()
        // With no view or fragment the field becomes null and no notices are received.
        mActPickNoticeDisposable = view?.getFrgament()?.let { fragment ->
            mNewPkActivitiesCore?.getNotificationNew(ActPickNotice::class.java)?.
                    compose(fragment.bindUntilEvent(FragmentEvent.DETACH))?.
                    observeOn(AndroidSchedulers.mainThread())?.
                    subscribe(Consumer<ActPickNotice> {
                        MLog.info(TAG, "#ActPickNotice type = %d, status = %d, grouId = %s",
                                it.type, it.status, it.groupId)
                        if (!isAvailable(it.type)) return@Consumer
                        NewPkActivitiesGiftDataCore.instance.setAnchorPickInfo(it.anchorOne, it.anchorTwo)
                        NewPkActivitiesGiftDataCore.instance.setMStatus(it.status)
                        NewPkActivitiesGiftDataCore.instance.setType(it.type)
                        mActPickNotice = it
                        curType = it.type
                        view?.run {
                            setFullPicks(it.fullBarPicks)
                            setHighPicks(it.highestPicks)
                        }
                        when (it.status) {
                            1 -> {
                                // reset clears isReadyingShow, so the flag must be set true after
                                // it.
                                reset()
                                isReadyingShow = true
                                view?.readyingShow(this.anchorToastMsg, true)
                            }
                            2 -> {
                                isReadyingShow = false
                                view?.readyingShow(this.anchorToastMsg, false)
                                view?.showPkBar()
                                view?.whatViewShow(it.type)
                                // Passes both the stored pick-info response and this notice; the
                                // response may still be null if no query reply has arrived.
                                view?.progressBgShow(mPickInfoRsp, it)
                                countDown(it)
                                view?.supportsUiShow(it.anchorOne, it.anchorTwo, it.type)
                                view?.pickStyleUiShow(it.anchorOne, it.anchorTwo, it.type)
                            }
                        }
                        // The logo is shown for every accepted notice, after the status has been
                        // handled.
                        view?.showLogo(logoUrl, it.type)
                    }, RxUtils.errorConsumer(TAG))
        }
    }

    fun disposeActPickNotice() {
        RxUtils.dispose(mActPickNoticeDisposable)
    }

    /**
     * Returns the login state; when not logged in it also opens the login dialog as a side effect.
     */
    fun isLogined(activity: android.app.Activity): Boolean {
        val isLogin = LoginUtil.isLogined()
        if (!isLogin) {
            CoreApiManager.getInstance().getApi(BaseFragmentApi::class.java)?.showLoginDialog(activity)
        }
        return isLogin
    }

    /**
     * A null argument or an empty toast leaves anchorToastMsg unchanged.
     */
    fun tipTxtDo(t: Activity.PickInfoRsp?) {
        t?.let {
            MLog.info(TAG, "#toast = %s", it.toast)
            if (!it.toast.isNullOrEmpty()) {
                anchorToastMsg = it.toast
            }
        }
    }

    /**
     * Same rule as the response overload, for start notices.
     */
    fun tipTxtDo(t: ActStartNotice?) {
        t?.let {
            MLog.info(TAG, "#toast = %s", it.toast)
            if (!it.toast.isNullOrEmpty()) {
                anchorToastMsg = it.toast
            }
        }
    }

    fun countDown(t: ActPickNotice) {
        // The first value is shown at once; the timer then takes over.
        view?.countDownShow(NewPkActivitiesUtils.getMinuteTime(t.leftTime), t.type)
        timeLeft = t.leftTime
        RxUtils.dispose(mTimeLeftDispose)
        // The first tick comes a second after the start. With leftTime 3 the view shows 3,
        // then 2, 1 and 0 on successive ticks, and the next tick resets to the readying state.
        mTimeLeftDispose = Flowable.interval(1000, 1000, TimeUnit.MILLISECONDS).onBackpressureBuffer().
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(Consumer {
                    if (timeLeft > 0) {
                        --timeLeft
                        view?.countDownShow(NewPkActivitiesUtils.getMinuteTime(timeLeft), t.type)
                    } else {
                        reset()
                        isReadyingShow = true
                        view?.readyingShow(anchorToastMsg, true)
                        view?.showLogo(logoUrl, t.type)
                    }
                }, RxUtils.errorConsumer(TAG))
    }

    /**
     * One ranking row per anchor in array order, so the first anchor gets rank 1. A null array
     * builds an empty list and shows nothing.
     */
    fun showPkRanking(pkAnchors: Array<PkAnchor>?, bgUrl: String?) {
        mRankingList = ArrayList<NewPkRankingModel>()
        pkAnchors?.let {
            // An empty array runs no iterations, yet the component still opens with an empty list.
            for (i: Int in 0..(pkAnchors.size - 1)) {
                val item: PkAnchor = it[i]
                val mNewPkRankingModel = NewPkRankingModel()
                mNewPkRankingModel.uid = item.uid
                mNewPkRankingModel.portraitUrl = item.avatar
                mNewPkRankingModel.rankNum = i + 1
                mNewPkRankingModel.nickName = item.nick
                mNewPkRankingModel.pickCount = item.picks.toInt()
                mNewPkRankingModel.setHasPick(false)
                // Rows are marked picked only when the shared array holds true for that uid, as
                // recorded by the gift-sent handlers.
                mHasPickArray?.get(item.uid)?.let { isSupport: Boolean ->
                    if (isSupport) {
                        mNewPkRankingModel.setHasPick(isSupport)
                    }
                }
                mRankingList?.add(mNewPkRankingModel)
            }
            MLog.info(TAG, "#showPkRanking  FragmentManager = %s", view?.getComponentFragmentManager())
            val mNewPkRankingComponent = NewPkRankingComponent()
            mNewPkRankingComponent.setRankingList(mRankingList)
            mNewPkRankingComponent.setIsNewActivitiesGift(true)
            mNewPkRankingComponent.setBgUrl(bgUrl)
            // The dialog opens only when the view supplies a fragment manager.
            view?.getComponentFragmentManager()?.let { fragmentManager: FragmentManager ->
                mNewPkRankingComponent.show(fragmentManager, NewPkRankingComponent.TAG)
            }
        }
    }

    /**
     * Cancels the countdown and hides the PK bar and logo, leaving the readying flag and its view
     * both false.
     */
    fun reset() {
        RxUtils.dispose(mTimeLeftDispose)
        view?.hidePkBar()
        view?.hideLogo()
        view?.reset()
        isReadyingShow = false
        view?.readyingShow(anchorToastMsg, false)
    }

    /**
     * Stops pick notices, resets the UI and clears the shared core. Start and end notices stay
     * active until the fragment detaches.
     */
    fun release() {
        MLog.info(TAG, "#release")
        disposeActPickNotice()
        reset()
        NewPkActivitiesGiftDataCore.instance.resetCore()
        curType = 0
    }

    /**
     * Aborts after opening the login dialog when the user is not logged in.
     */
    fun pickClick(mPickLayoutType: Int) {
        view?.componentActivity?.let {
            if (!isLogined(it)) {
                return // 未登录，登录
            }
        }
        MLog.info(TAG, "#pickClick mPickLayoutType = %d", mPickLayoutType)
        // Left one-to-one layouts and both draft layouts select anchor one; right one-to-one
        // layouts select anchor two. Any other value does nothing.
        when (mPickLayoutType) {
            NewPkActivitiesGiftComponent.PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE_LEFT -> {
                showNewGiftComponent(true)
            }
            NewPkActivitiesGiftComponent.PICK_LAYOUT_ONE_TO_ONE_LANDSCAPE_RIGHT -> {
                showNewGiftComponent(false)
            }
            NewPkActivitiesGiftComponent.PICK_LAYOUT_ONE_TO_ONE_PORTRAIT_LEFT -> {
                showNewGiftComponent(true)
            }
            NewPkActivitiesGiftComponent.PICK_LAYOUT_ONE_TO_ONE_PORTRAIT_RIGHT -> {
                showNewGiftComponent(false)
            }
            NewPkActivitiesGiftComponent.PICK_LAYOUT_DRAFT_LANDSCAPE_RIGHT -> {
                showNewGiftComponent(true)
            }
            NewPkActivitiesGiftComponent.PICK_LAYOUT_DRAFT_PORTRAIT_RIGHT -> {
                showNewGiftComponent(true)
            }
        }
    }

    private fun showNewGiftComponent(isAnchorOne: Boolean) {
        // Before any pick notice has arrived, nothing is selected and no event is posted.
        mActPickNotice?.let { actPickNotice: ActPickNotice ->
            curAnchorPickInfo = if (isAnchorOne) actPickNotice.anchorOne else actPickNotice.anchorTwo
            // The selected anchor stays in curAnchorPickInfo, so later gift-sent events are
            // checked against its gift type.
            curAnchorPickInfo?.let {
                // 通知展示送礼组件
                RxBus.getDefault().post(NewPkShowGiftEvent(it))
            }
        }
    }

    /**
     * Only types 3 and 4 are handled; every response and notice of another type is ignored.
     */
    fun isAvailable(type: Int): Boolean {
        if (type == 3 || type == 4) {
            return true
        }
        return false
    }

    /**
     * Runs synchronously for each paid gift sent, while an anchor is selected.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    fun onSendPaidGiftExtendEventArgs(event: IGiftClient_onSendPaidGiftExtend_EventArgs) {
        MLog.info(TAG, "#onSendPaidGiftExtendEventArgs: giftType = %d", event.mType)
        curAnchorPickInfo?.let { anchorPickInfo: Activity.AnchorPickInfo ->
            var selfGiftType: Long = anchorPickInfo.giftType
            MLog.info(TAG, "#onSendPaidGiftExtendEventArgs: self giftType = %d", selfGiftType)
            // A gift type of -1 counts any gift, while any other value counts only gifts of that
            // exact type.
            if (selfGiftType != -1L) {
                if (selfGiftType.toInt() == event.mType) {
                    // Records the recipient as picked, which later marks their row in
                    // showPkRanking.
                    mHasPickArray?.put(event.mToId, true)
                    // A missing or non-string price still records the pick but skips the
                    // animation.
                    val priceString = event.mExtend["Y_Price"] as? String
                    priceString?.run {
                        // Long math with truncating division: 3 gifts at Y_Price "25" give 3 * 25
                        // / 10 = 7.
                        val price = event.mNumber * priceString.toLong() / 10
                        view?.pickScoreAnimShow(price)
                    }
                }
            } else {
                mHasPickArray?.put(event.mToId, true)
                val priceString = event.mExtend["Y_Price"] as? String
                priceString?.run {
                    val price = event.mNumber * priceString.toLong() / 10
                    view?.pickScoreAnimShow(price)
                }
            }
        }
    }

    /**
     * Free-gift counterpart of the paid handler, with the same gift-type rule and the same price
     * formula.
     */
    @BusEvent(busType = 1, busName = "plugin_pluginunionlive", sync = true)
    fun onSendFreeGiftEventArgs(event: IGiftClient_onSendFreeGift_EventArgs) {
        MLog.info(TAG, "#onSendFreeGiftEventArgs: giftType = %d", event.mType)
        curAnchorPickInfo?.let { anchorPickInfo: Activity.AnchorPickInfo ->
            var selfGiftType: Long = anchorPickInfo.giftType
            MLog.info(TAG, "#onSendFreeGiftEventArgs: self giftType = %d", selfGiftType)
            if (selfGiftType != -1L) {
                if (selfGiftType.toInt() == event.mType) {
                    mHasPickArray?.put(event.mToId, true)
                    val priceString = event.mExtend["Y_Price"] as? String
                    priceString?.run {
                        val price = event.mNumber * priceString.toLong() / 10
                        view?.pickScoreAnimShow(price)
                    }
                }
            } else {
                mHasPickArray?.put(event.mToId, true)
                val priceString = event.mExtend["Y_Price"] as? String
                priceString?.run {
                    val price = event.mNumber * priceString.toLong() / 10
                    view?.pickScoreAnimShow(price)
                }
            }
        }
    }

    /**
     * Switches the selected anchor when the chosen uid matches an anchor's aid in the last pick
     * notice; with no notice the event is ignored.
     */
    @BusEvent
    fun onNewPkCurrentPersonChooseChangeEvent(event: NewPkCurrentPersonChooseChangeEvent) {
        MLog.info(TAG, "#NewPkCurrentPersonChooseChangeEvent: uid = %d", event.uid)
        mActPickNotice?.let { actPickNotice: ActPickNotice ->
            actPickNotice.anchorOne?.let {
                if (event.uid == it.aid) {
                    view?.updateCurPickLayoutType(true)
                    curAnchorPickInfo = it
                }
            }
            // Anchor two is checked last, so it wins if both anchors share the uid.
            actPickNotice.anchorTwo?.let {
                if (event.uid == it.aid) {
                    view?.updateCurPickLayoutType(false)
                    curAnchorPickInfo = it
                }
            }
        }
    }

    companion object {
        val TAG = "NewPkActivitiesGiftPresent"

        /**
         * Lives in the companion object, so every presenter instance shares it and each init
         * replaces it.
         */
        var mHasPickArray: LongSparseArray<Boolean>? = null
    }
}
