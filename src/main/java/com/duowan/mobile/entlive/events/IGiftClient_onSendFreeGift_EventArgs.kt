package com.duowan.mobile.entlive.events

/**
 * Posted by the host's gift module when a free gift is sent; mExtend holds "Y_Price".
 */
class IGiftClient_onSendFreeGift_EventArgs(val mType: Int, val mToId: Long, val mNumber: Int, val mExtend: Map<String, Any>)
