/*
 * Replacement span that draws its own text, then a dashed line beneath it, styled by a
 * DashedLineStyle.
 */
package com.zomato.ui.atomiclib.utils

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.text.style.ReplacementSpan

class DashedUnderLineSpan(
    mSpan: String,
    private val config: DashedLineStyle,
) : ReplacementSpan() {
    /**
     * Stroke paint for the dashes only; the dash's on and off intervals both come from
     * config.dashGap.
     */
    private val paint: Paint = Paint()
    private var measured = false

    init {
        paint.color = config.color
        paint.style = Paint.Style.STROKE
        paint.pathEffect = DashPathEffect(floatArrayOf(config.dashGap, config.dashGap), 0f)
        paint.strokeWidth = config.strokeWidth
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        // When config.textPaint is set, it replaces the layout's paint for drawing the text.
        val mPaint = config.textPaint ?: paint

        canvas.drawText(text ?: "", start, end, x, y.toFloat(), mPaint)
        // The text width is measured once, on the first draw, and written into config.dashLength.
        // Every later draw reuses it, and so does every span sharing this config object.
        if (!measured) {
            config.dashLength = mPaint.measureText(text?.subSequence(start, end)?.toString() ?: "")
            measured = true
        }
        val underlinePath = Path()
        // The line runs from x to x + dashLength, mOffsetY pixels below the baseline y.
        underlinePath.moveTo(x, y.toFloat() + config.mOffsetY)
        underlinePath.lineTo(x + config.dashLength, y.toFloat() + config.mOffsetY)
        canvas.drawPath(underlinePath, this.paint)
    }

    /**
     * Width is measured with the layout's paint, not textPaint; the font metrics are left
     * untouched.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        paint.measureText(text, start, end).toInt()
}
