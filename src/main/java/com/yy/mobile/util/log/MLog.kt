/*
 * Wraps android.util.Log; info formats only when args are given, so a lone "%" is logged
 * literally.
 */
package com.yy.mobile.util.log

import android.util.Log

object MLog {

    @JvmStatic
    fun info(tag: String, format: String, vararg args: Any?) {
        Log.i(tag, if (args.isEmpty()) format else String.format(format, *args))
    }

    @JvmStatic
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
