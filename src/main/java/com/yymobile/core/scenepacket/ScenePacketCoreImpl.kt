/*
 * Every set, even of null or an unchanged rect, stores the value and then posts the change event
 * on the default bus.
 */
package com.yymobile.core.scenepacket

import android.graphics.Rect
import com.yy.mobile.RxBus

class ScenePacketCoreImpl : IScenePacketCore {

    override var sceneIconRect: Rect? = null
        set(value) {
            field = value
            RxBus.getDefault().post(ScenePacket_OnIconRectChanged_EventArgs(value))
        }
}
