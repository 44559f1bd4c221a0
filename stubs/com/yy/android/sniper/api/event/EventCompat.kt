// Stand-in for the Sniper event library: a class whose events are bound and unbound.
package com.yy.android.sniper.api.event

interface EventCompat {

    fun onEventBind()

    fun onEventUnBind()
}
