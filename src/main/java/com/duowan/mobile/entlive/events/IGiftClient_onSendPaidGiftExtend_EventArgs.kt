package com.duowan.mobile.entlive.events

/**
 * Posted by the host's gift module when a paid gift is sent; mExtend holds "Y_Price".
 */
class IGiftClient_onSendPaidGiftExtend_EventArgs(val mType: Int, val mToId: Long, val mNumber: Int, val mExtend: Map<String, Any>)
