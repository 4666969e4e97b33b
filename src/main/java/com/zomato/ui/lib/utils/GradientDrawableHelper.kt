package com.zomato.ui.lib.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * A vertical two-colour background split at ratio (0..1 of the height): colors[0] fills the top
 * part and colors[1] the rest. With a single colour the whole drawable takes it; with none it
 * draws nothing.
 */
class GradientDrawableHelper(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val colors: IntArray,
    ratio: Float
) : Drawable() {

    private val ratio: Float = ratio.coerceIn(0f, 1f)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        if (colors.isEmpty()) return
        val top = colors[0]
        val bottom = if (colors.size > 1) colors[1] else colors[0]
        paint.shader = LinearGradient(
            0f, bounds.top.toFloat(), 0f, bounds.bottom.toFloat(),
            intArrayOf(top, top, bottom, bottom),
            floatArrayOf(0f, ratio, ratio, 1f),
            Shader.TileMode.CLAMP
        )
    }

    override fun draw(canvas: Canvas) {
        if (colors.isEmpty()) return
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
