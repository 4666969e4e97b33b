/*
 * Draws a filled circle with a ring around it behind normal TextView text. The colours and the
 * ring width must be set before drawing, since all three start at 0, which gives a transparent
 * circle and no ring.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

/**
 * Circular View which takes inputs as solid color, stroke color and
 * stroke width
 */
class ZCircularTextView @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0

) : ZTextView(ctx, set, defStyle, defStyleRes) {

    internal var solidColor = 0
    internal var strokeColor = 0
    internal var strokeWidth = 0f

    override fun draw(canvas: Canvas) {
        val paint = Paint()
        paint.color = solidColor
        paint.flags = Paint.ANTI_ALIAS_FLAG
        val strokePaint = Paint()
        strokePaint.color = strokeColor
        strokePaint.flags = Paint.ANTI_ALIAS_FLAG
        // Uses the larger side, so a 40x60 view gives h = 60 with its centre at (30, 30).
        // TextView's setHeight and setWidth then fix both sides to h, making the view square.
        val h = height.coerceAtLeast(width)
        val x0 = h / 2
        val y0 = h / 2
        height = h
        width = h
        // The stroke colour fills the whole circle first. The solid circle, inset by strokeWidth,
        // then covers it and leaves a ring of that width.
        canvas.drawCircle(x0.toFloat(), y0.toFloat(), x0.toFloat(), strokePaint)
        canvas.drawCircle(x0.toFloat(), y0.toFloat(), x0 - strokeWidth, paint)
        // Text is drawn last so it sits on top of both circles.
        super.draw(canvas)
    }

    /**
     * Color.parseColor throws IllegalArgumentException for strings it cannot parse.
     */
    fun setSolidColor(color: String) {
        solidColor = Color.parseColor(color)
    }

    fun setStrokeColor(color: String) {
        strokeColor = Color.parseColor(color)
    }

    /**
     * Converts dp to pixels: a width of 2 at density 3 gives a 6 px ring.
     */
    fun setStrokeWidth(width: Int) {
        val scale = context.resources.displayMetrics.density
        strokeWidth = width * scale
    }

    fun setSolidColor(color: Int) {
        solidColor = color
    }

    fun setStrokeColor(color: Int) {
        strokeColor = color
    }
}
