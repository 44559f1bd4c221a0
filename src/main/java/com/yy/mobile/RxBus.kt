package com.yy.mobile

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The plug-in's event bus: a post reaches every subscriber of its class at once, on the posting
 * thread.
 */
class RxBus private constructor() {

    private val mBus = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) = mBus.onNext(event)

    fun <T> register(eventType: Class<T>): Observable<T> = mBus.ofType(eventType)

    companion object {
        private val DEFAULT = RxBus()

        @JvmStatic
        fun getDefault() = DEFAULT
    }
}
