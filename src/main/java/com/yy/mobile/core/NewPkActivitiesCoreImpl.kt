/*
 * Serves the PK core from ActivityServer. The pick-info call waits until the returned Observable
 * is subscribed, and notices come straight from the server's Observable. The PK result is fetched
 * on the IO scheduler and given to the presenter's showPkRanking on the main thread.
 */
package com.yy.mobile.core

import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity
import com.yy.ent.mobile.activitytemplate.server.ActivityServer
import com.yy.mobile.ui.pk.giftmodule.NewPkActivitiesGiftPresent
import com.yy.mobile.util.RxUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NewPkActivitiesCoreImpl : INewPkActivitiesCore {

    override fun pickInfoReq(): Observable<Activity.PickInfoRsp> = Observable.fromCallable { ActivityServer.pickInfo() }

    override fun <T> getNotificationNew(cls: Class<T>): Observable<T> = ActivityServer.notices(cls)

    override fun getPkResult(presenter: NewPkActivitiesGiftPresent) {
        val req = Activity.PkResultReq()
        // The group comes from the latest pick notice, then from the pick-info answer, and is
        // empty when neither has one; a failed call is only logged, so no ranking is shown.
        req.groupId = presenter.mActPickNotice?.groupId ?: presenter.mPickInfoRsp?.groupId ?: ""
        Observable.fromCallable { ActivityServer.pkResult(req) }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ presenter.showPkRanking(it.anchors, it.backgroundUrl) },
                        RxUtils.errorConsumer("NewPkActivitiesCoreImpl", "#getPkResult"))
    }
}
