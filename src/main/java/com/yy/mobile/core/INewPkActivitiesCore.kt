package com.yy.mobile.core

import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity
import com.yy.mobile.ui.pk.giftmodule.NewPkActivitiesGiftPresent
import io.reactivex.Observable

interface INewPkActivitiesCore {

    fun pickInfoReq(): Observable<Activity.PickInfoRsp>

    fun <T> getNotificationNew(cls: Class<T>): Observable<T>

    /** Requests the result of the presenter's PK and shows it with presenter.showPkRanking. */
    fun getPkResult(presenter: NewPkActivitiesGiftPresent)
}
