/*
 * Formats seconds for display; for example, 125 gives "02:05" and 6000 gives "100:00".
 */
package com.yy.mobile.ui.pk.utils

import java.util.Locale

object NewPkActivitiesUtils {

    /** Seconds as "mm:ss". */
    fun getMinuteTime(seconds: Long): String = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
}
