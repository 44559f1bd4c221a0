package com.yy.live.module.giftmodule.event

/**
 * Posted by the host's gift panel when the anchor chosen in it changes.
 */
class NewPkCurrentPersonChooseChangeEvent(val uid: Long)
