// Stand-in for the Sniper event library: what its generated binders implement.
package com.yy.android.sniper.api.event

interface EventBinder<T> {

    fun bindEvent(target: T)

    fun unBindEvent()
}
