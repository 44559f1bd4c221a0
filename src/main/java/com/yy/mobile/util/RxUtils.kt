/*
 * Small RxJava helpers: disposal that skips null or already disposed handles, and an error
 * consumer that only logs.
 */
package com.yy.mobile.util

import com.yy.mobile.util.log.MLog
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

object RxUtils {

    @JvmStatic
    fun dispose(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) disposable.dispose()
    }

    @JvmStatic
    @JvmOverloads
    fun errorConsumer(tag: String, msg: String = "error"): Consumer<Throwable> =
            Consumer { MLog.info(tag, "$msg: $it") }
}
