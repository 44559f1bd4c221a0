// Stand-in for the activity-template server: answers from the state a run sets and broadcasts the
// notices a run pushes.
package com.yy.ent.mobile.activitytemplate.server

import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object ActivityServer {

    /** The room's current activity, as the pick-info query answers it. */
    @JvmField
    var pickInfo = Activity.PickInfoRsp()

    /** Each group's PK result; a group with none gets an empty result. */
    @JvmField
    val pkResults = HashMap<String, Activity.PkResultRsp>()

    private val mNotices = PublishSubject.create<Any>().toSerialized()

    fun pickInfo(): Activity.PickInfoRsp = pickInfo

    fun pkResult(req: Activity.PkResultReq): Activity.PkResultRsp = pkResults[req.groupId] ?: Activity.PkResultRsp()

    fun push(notice: Any) = mNotices.onNext(notice)

    fun <T> notices(type: Class<T>): Observable<T> = mNotices.ofType(type)
}
