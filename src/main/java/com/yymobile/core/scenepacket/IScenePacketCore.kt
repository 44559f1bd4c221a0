package com.yymobile.core.scenepacket

import android.graphics.Rect

interface IScenePacketCore {

    /** Where the scene-packet icon sits, null until it is known; setting it posts ScenePacket_OnIconRectChanged_EventArgs. */
    var sceneIconRect: Rect?
}
