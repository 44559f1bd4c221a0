// Stand-in for the SVGA player's renderer: draws one plain solid shape for every frame.
package com.opensource.svgaplayer

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * Fills its bounds with an oval, ignoring videoItem and dynamicItem, unlike the SVGA player, which
 * renders each frame's sprites.
 */
class SVGADrawable @JvmOverloads constructor(val videoItem: SVGAVideoEntity,
                                             val dynamicItem: SVGADynamicEntity = SVGADynamicEntity()) : Drawable() {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFF8F00.toInt() }

    override fun draw(canvas: Canvas) = canvas.drawOval(RectF(bounds), mPaint)

    override fun setAlpha(alpha: Int) {
        mPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        mPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
