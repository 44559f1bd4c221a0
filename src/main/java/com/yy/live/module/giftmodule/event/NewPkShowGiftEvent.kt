package com.yy.live.module.giftmodule.event

import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity

/**
 * Asks the host's gift panel to open for the picked anchor.
 */
class NewPkShowGiftEvent(val anchorPickInfo: Activity.AnchorPickInfo)
