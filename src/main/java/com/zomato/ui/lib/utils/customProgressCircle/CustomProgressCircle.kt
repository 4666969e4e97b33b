/*
 * Each setter stores a colour, a maximum or a clamped progress and calls invalidate, so the change
 * shows on the next onDraw, which rebuilds the ring's bounds from the current size on every pass.
 * The label is a centred child view, so setting its text does not redraw the ring.
 */
package com.zomato.ui.lib.utils.customProgressCircle

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * A circular progress ring with a text in its centre. The ring's track uses the background colour
 * and the filled arc (clockwise from the top) the progress colour; progress is relative to
 * maxValue (100 by default).
 */
class CustomProgressCircle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Four density-independent pixels, shared by both paints; onDraw insets the ring by half of
     * this so the stroke stays inside the view.
     */
    private val strokeWidthPx = resources.displayMetrics.density * 4
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokeWidthPx
        color = Color.LTGRAY
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokeWidthPx
        strokeCap = Paint.Cap.ROUND
        color = Color.RED
    }
    private val oval = RectF()
    private val textView = ZTextView(context).apply { gravity = Gravity.CENTER }

    private var maxValue: Int = 100
    private var progress: Float = 0f

    init {
        // A FrameLayout skips onDraw by default, so without this the ring would never be drawn.
        setWillNotDraw(false)
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setProgressBarColour(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    fun setProgressBGColour(color: Int) {
        trackPaint.color = color
        invalidate()
    }

    /**
     * Values of 0 or less are ignored.
     */
    fun setMaxValue(max: Int) {
        if (max > 0) {
            maxValue = max
            invalidate()
        }
    }

    /**
     * Clamped to 0..maxValue.
     */
    fun setProgress(value: Float) {
        progress = value.coerceIn(0f, maxValue.toFloat())
        invalidate()
    }

    fun setCircleTextData(textData: TextData?) {
        ViewUtils2.setTextData(textView, ZTextData.create(13, textData))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = strokeWidthPx / 2
        // At density 1 (stroke 4, inset 2), a 200x100 view gives size 100 and an oval from (52, 2)
        // to (148, 98), a square centred in the view.
        val size = minOf(width, height).toFloat()
        val left = (width - size) / 2 + inset
        val top = (height - size) / 2 + inset
        oval.set(left, top, left + size - strokeWidthPx, top + size - strokeWidthPx)
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        // Progress 25 of maxValue 100 sweeps 90 degrees, from -90 (the top) clockwise to three
        // o'clock; zero progress draws no arc.
        val sweep = 360f * progress / maxValue
        if (sweep > 0f) canvas.drawArc(oval, -90f, sweep, false, progressPaint)
    }
}
