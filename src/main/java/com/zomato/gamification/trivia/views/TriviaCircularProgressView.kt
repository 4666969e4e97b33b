/*
 * Draws a circular progress ring: a faint full-circle track with a round-capped white arc on top
 * whose length follows progress against a positive maximum; changing either value triggers a
 * redraw.
 */
package com.zomato.gamification.trivia.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.application.zomato.R

/**
 * A ring with an arc over it: the arc sweeps [progress] / max of the circle from the top. A
 * negative progress sweeps anticlockwise, which the quiz clock uses for the seconds left.
 */
class TriviaCircularProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * Defaults to 100, so progress reads as a percentage until setMaxValue is called.
     */
    private var maxValue: Int = 100

    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    private val strokeWidth = resources.getDimension(R.dimen.sushi_spacing_micro)

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@TriviaCircularProgressView.strokeWidth
        // Alpha 77 of 255 makes the track white at about 30 percent opacity.
        color = Color.argb(77, 255, 255, 255)
    }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@TriviaCircularProgressView.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.WHITE
    }

    /**
     * Reused on every draw so onDraw allocates nothing.
     */
    private val bounds = RectF()

    /**
     * Non-positive values are ignored.
     */
    fun setMaxValue(value: Int) {
        if (value <= 0) return
        maxValue = value
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is centred on the path, so insetting by half its width keeps it inside the
        // padded area.
        val inset = strokeWidth / 2
        bounds.set(
            paddingLeft + inset,
            paddingTop + inset,
            width - paddingRight - inset,
            height - paddingBottom - inset
        )
        canvas.drawArc(bounds, 0f, 360f, false, trackPaint)
        // The arc starts at -90 degrees, the top. With max 60, progress 15 sweeps 90 degrees
        // clockwise to the right side, and -15 sweeps 90 degrees anticlockwise to the left.
        canvas.drawArc(bounds, -90f, 360f * progress / maxValue, false, progressPaint)
    }
}
