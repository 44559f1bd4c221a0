/*
 * Runs the live room under Robolectric with native graphics and saves what its window draws as a
 * PNG under target/, then prints the file's path. Nothing is asserted, so it fails only if
 * start-up, drawing or writing throws.
 */
package com.yy.mobile.plugin.pluginunionlive.example

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: opens the live room under Robolectric and saves a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveRoomStart {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(LiveRoomActivity::class.java).setup().get()
        // Runs what start-up queued on the main thread, such as posted image and layout updates,
        // before the decor is drawn.
        shadowOf(Looper.getMainLooper()).idle()
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val png = File("target/live-room.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("live room screenshot: " + png.absolutePath)
    }
}
