/*
 * Carries the new scene icon rect, null when it was cleared.
 */
package com.yymobile.core.scenepacket

import android.graphics.Rect

class ScenePacket_OnIconRectChanged_EventArgs(val rect: Rect?)
