/*
 * Draws a single line of text as a Drawable whose bounds follow the text's measured size. Each
 * setter that changes the text, padding, text size or typeface stores its value first and then
 * calls updateBounds, which reads the intrinsic size again, so the drawable can be placed without
 * a separate measure step. The nested Builder wraps one instance and passes calls on to its
 * setters.
 */
package com.zomato.sushilib.atoms.drawables

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import kotlin.math.ceil

/**
 * Draws a short text centred in its bounds, sized to the text plus [horizontalPadding] on each
 * side; used for glyph icons and text badges beside a TextView's text.
 */
open class TextDrawable(val context: Context) : Drawable() {

    /**
     * Centre alignment makes the x given to drawText the middle of the text, and draw sets that x
     * to the centre of the bounds.
     */
    protected val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
    }

    var text: String? = null
        set(value) {
            field = value
            updateBounds()
        }

    var horizontalPadding: Int = 0
        set(value) {
            field = value
            updateBounds()
        }

    fun setColor(color: Int) {
        paint.color = color
        invalidateSelf()
    }

    fun setTextColor(color: Int) = setColor(color)

    /**
     * The text size in pixels.
     */
    fun setTextSize(size: Int) {
        paint.textSize = size.toFloat()
        updateBounds()
    }

    fun setTypeface(typeface: Typeface?) {
        paint.typeface = typeface
        updateBounds()
    }

    private fun updateBounds() {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        invalidateSelf()
    }

    /**
     * Width is the measured text width rounded up, plus padding on both sides: 13.2 px of text
     * with padding 4 gives 14 + 8 = 22. Null text measures as empty, which leaves only the
     * padding.
     */
    override fun getIntrinsicWidth(): Int =
        ceil(paint.measureText(text ?: "")).toInt() + 2 * horizontalPadding

    override fun getIntrinsicHeight(): Int = paint.fontMetricsInt.let { it.bottom - it.top }

    override fun draw(canvas: Canvas) {
        val value = text ?: return
        val metrics = paint.fontMetrics
        // Centres the glyphs vertically. Ascent is negative, so with ascent -20 and descent 6 the
        // baseline sits 7 px below the centre.
        val baseline = bounds.exactCenterY() - (metrics.ascent + metrics.descent) / 2
        canvas.drawText(value, bounds.exactCenterX(), baseline, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getColorFilter(): ColorFilter? = paint.colorFilter

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * Builds a [TextDrawable]; [drawable] is the one being built.
     */
    open class Builder(val context: Context) {

        open val drawable: TextDrawable = TextDrawable(context)

        fun setText(text: String?) {
            drawable.text = text
        }

        fun setTextSize(size: Int) = drawable.setTextSize(size)

        fun setSize(size: Int) = drawable.setTextSize(size)
    }
}
