package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A round count badge: a circle filled with bgPaint and text centred on it in textPaint. Its
 * intrinsic size is size px square; the text size follows the badge (half its size).
 */
class BadgeDrawable : Drawable() {

    var text: String = ""
    var size: Int = 0
    val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    val bgPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    override fun draw(canvas: Canvas) {
        val b = bounds
        val radius = minOf(b.width(), b.height()) / 2f
        if (radius <= 0f) return
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, bgPaint)
        textPaint.textSize = radius
        // The baseline sits so the text's ascent/descent are centred vertically.
        val baseline = b.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f
        canvas.drawText(text, b.exactCenterX(), baseline, textPaint)
    }

    override fun getIntrinsicWidth(): Int = size

    override fun getIntrinsicHeight(): Int = size

    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
        bgPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        textPaint.colorFilter = colorFilter
        bgPaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /** Holds the drawable being set up; read drawable once its fields are set. */
    class Builder(val context: Context) {
        val drawable: BadgeDrawable = BadgeDrawable()
    }
}
