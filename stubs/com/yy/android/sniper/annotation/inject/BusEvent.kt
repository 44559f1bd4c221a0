// Stand-in for the Sniper event library: marks a method that its generated EventBinder subscribes.
package com.yy.android.sniper.annotation.inject

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class BusEvent(val busType: Int = 0, val busName: String = "", val sync: Boolean = false)
