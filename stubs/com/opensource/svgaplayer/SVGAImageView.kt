// Stand-in for the SVGA player's view: steps the frames of its SVGADrawable's movie on the main
// thread, `loops` times (0: forever).
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.ImageView

/**
 * Posts mStep again every 1000/fps ms (30 fps gives 33); after `loops` passes it calls onFinished
 * and otherwise onRepeat, and any drawable other than an SVGADrawable stops it.
 */
open class SVGAImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        ImageView(context, attrs) {

    var loops = 0

    var clearsAfterStop = true

    var callback: SVGACallback? = null

    private val mHandler = Handler(Looper.getMainLooper())

    private var mFrame = 0

    private var mLoop = 0

    private val mStep = object : Runnable {
        override fun run() {
            val movie = (drawable as? SVGADrawable)?.videoItem ?: return
            callback?.onStep(mFrame, (mFrame + 1).toDouble() / movie.frames)
            if (++mFrame >= movie.frames) {
                mFrame = 0
                if (loops > 0 && ++mLoop >= loops) {
                    if (clearsAfterStop) setImageDrawable(null)
                    callback?.onFinished()
                    return
                }
                callback?.onRepeat()
            }
            mHandler.postDelayed(this, 1000L / movie.fps)
        }
    }

    fun startAnimation() {
        mHandler.removeCallbacks(mStep)
        mFrame = 0
        mLoop = 0
        mHandler.post(mStep)
    }

    fun stopAnimation() {
        mHandler.removeCallbacks(mStep)
        if (clearsAfterStop) setImageDrawable(null)
    }
}
