/*
 * Tests the scene-gift SVGA controller in a Robolectric live room. IO work runs inline, the main
 * looper is advanced by hand, and each SVGA file is a zip with one spec entry written to a
 * temporary folder. The cases cover a full play, failing and stopped plays, click forwarding and
 * placement over the scene-packet icon.
 */
package com.yy.mobile.ui.gift

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import com.opensource.svgaplayer.SVGAImageView
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.plugin.pluginunionlive.example.LiveRoomActivity
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.scenepacket.IScenePacketCore
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class SceneGiftSVGAControllerTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Built here but set up only in setUp, after the IO handler is replaced.
     */
    private val room = Robolectric.buildActivity(LiveRoomActivity::class.java)
    private val controller get() = room.get().sceneGiftController
    private val svga get() = room.get().findViewById<SVGAImageView>(R.id.gift_svga)
    private var starts = 0
    private var errors = 0

    @Before
    fun setUp() {
        // Work subscribed on Schedulers.io(), such as SvgaUtil's parse, now runs inside the call
        // that subscribes.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        room.setup()
    }

    @After
    fun tearDown() {
        if (!room.get().isDestroyed) room.destroy()
        RxJavaPlugins.reset()
    }

    /**
     * Runs main-thread tasks that fall due within the next millis of looper time.
     */
    private fun run(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The room lays out again, as it does when the icon moves or the screen turns. */
    private fun relayout() {
        room.get().window.decorView.requestLayout()
        run(100)
    }

    private fun svgaFile(entry: String, spec: String): String {
        // Named by how many files the folder holds, so each call gets a fresh name: gift0.svga,
        // gift1.svga and so on.
        val file = File(folder.root, "gift${folder.root.list()!!.size}.svga")
        ZipOutputStream(file.outputStream()).use {
            it.putNextEntry(ZipEntry(entry))
            it.write(spec.toByteArray())
        }
        return file.toURI().toString()
    }

    private fun play(url: String) = controller.playSvgaAnim(url, { starts++; controller.show() }, { errors++ })

    @Test
    fun playsAnSvgaFileOnce() {
        // Five frames at 10 fps last half a second. At 100 ms the movie is showing, and a second
        // later it has ended after one start and cleared its drawable.
        play(svgaFile("movie.spec", """{"fps": 10, "frames": 5}"""))
        run(100)
        assertEquals(listOf(1, View.VISIBLE, true), listOf(starts, svga.visibility, svga.drawable != null))
        run(1000)
        assertEquals(listOf(1, 0, null), listOf(starts, errors, svga.drawable))
    }

    @Test
    fun badUrlsAndStoppedPlaysRunNoStart() {
        val svga = svga
        // An empty URL, a zip without movie.spec, a spec that is not JSON and a missing file must
        // each call only onError, four calls in all.
        play("")
        play(svgaFile("other.spec", "{}"))
        play(svgaFile("movie.spec", "not json"))
        play(File(folder.root, "missing.svga").toURI().toString())
        run(100)
        assertEquals(listOf(0, 4), listOf(starts, errors))
        play(svgaFile("movie.spec", """{"fps": 10, "frames": 5}"""))
        // Neither a play stopped at once nor a play after destroy may start or fail, so the counts
        // stay at 0 starts and 4 errors.
        controller.stopSvgaAnim()
        run(1000)
        room.destroy()
        play(svgaFile("movie.spec", """{"fps": 10, "frames": 5}"""))
        run(1000)
        assertEquals(listOf(0, 4, null), listOf(starts, errors, svga.drawable))
    }

    @Test
    fun clickGoesToTheListenerSetLater() {
        var clicks = 0
        controller.setOnClickListener(View.OnClickListener { clicks++ })
        svga.performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun sitsCentredOnTheSceneIconAboveTheBottom() {
        val params = svga.layoutParams as RelativeLayout.LayoutParams
        // no icon rect yet: the view stays where it is
        ICoreManagerBase.getCore(IScenePacketCore::class.java).sceneIconRect = null
        relayout()
        assertEquals(0, params.leftMargin)
        ICoreManagerBase.getCore(IScenePacketCore::class.java).sceneIconRect = Rect(100, 400, 300, 440)
        relayout()
        // The icon's centre x is (100 + 300) / 2 = 200, so the left margin centres the view there.
        // The view's bottom is aligned to the parent, 3 px up.
        assertEquals(listOf(200 - svga.width / 2, 3, RelativeLayout.TRUE),
                listOf(params.leftMargin, params.bottomMargin, params.rules[RelativeLayout.ALIGN_PARENT_BOTTOM]))
        params.leftMargin = 0
        // With the margin cleared, turning to landscape must place the view again.
        room.get().onConfigurationChanged(Configuration().apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        relayout()
        assertEquals(200 - svga.width / 2, params.leftMargin)
    }
}
