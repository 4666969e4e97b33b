/*
 * Draws a vertical slider of tickCount positions and lets touch move its thumbs between them.
 * positionY maps a 1-based position to a y coordinate, and both drawing and touch handling rely on
 * it. onDraw paints the grey track, the coloured selection from startIndex to endIndex, the
 * optional pitstop dots and labels, and then the thumbs. onTouchEvent snaps each touch to the
 * nearest position and picks the thumb to drag on ACTION_DOWN. moveThumb then clamps that position
 * using minRestrictedValue and calls a listener only when the value actually changes. The setters
 * store their value and redraw, and none of them calls a listener.
 */
package com.zomato.android.zcommons.rangebar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A vertical bar of tickCount positions, 1 at the top. In range mode two thumbs pick a start and an
 * end position; in single mode one thumb picks a value and the selection runs from it to the
 * bottom. Thumbs snap to the positions. Pitstop labels are drawn right of the bar at every
 * position, bubble labels left of it at the thumbs.
 */
class ZVerticalRangeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Called only from moveThumb in range mode, after a drag changes one end of the selection.
     */
    interface RangeChangeListener {
        fun onRangeStartChanged(rangeStart: Int)
        fun onRangeEndChanged(rangeEnd: Int)
    }

    /**
     * Called only from moveThumb in single mode, with the new startIndex.
     */
    interface ValueChangeListener {
        fun onValueChanged(value: Int)
    }

    /**
     * Turns the dp defaults below into pixels; at density 3, lineThickness is 6 px and thumbSize
     * is 48 px.
     */
    private val density = resources.displayMetrics.density

    var showBubbleLabels = false
    var showRangeColors = false
    var lineThickness: Int = (2 * density).roundToInt()
    var thumbSize: Int = (16 * density).roundToInt()
    var pitstopTextSize: Int = (12 * density).roundToInt()
    var thumbColor: Int = Color.RED
    var disabledLineColor: Int = Color.LTGRAY
    var typeFace: Typeface? = null

    /** Insets both ends of the bar by half a thumb, so the thumbs at the ends are drawn whole. */
    var applyThumbMargin = false
    /** When false the bar only shows its range and ignores touches. */
    var isInteractive = true

    private var pitstopsEnabled = false
    private var rangeColorsEnabled = false
    /**
     * Kept at 2 or more by setTickCount, because positionY divides by tickCount - 1.
     */
    private var tickCount = 2
    private var minRestrictedValue = 1
    private var isSingleMode = false
    private var startIndex = 1
    /**
     * In single mode this stays equal to tickCount, so the selection reaches the bottom.
     */
    private var endIndex = 2
    private var bubbleLabels: Map<Int, String> = emptyMap()
    private var pitstopLabels: Map<Int, String> = emptyMap()
    private var rangeColors: Map<Int, Int>? = null
    private var rangeListener: RangeChangeListener? = null
    private var valueListener: ValueChangeListener? = null
    /**
     * Set on ACTION_DOWN and used by moveThumb for the rest of the gesture, so a drag stays on one
     * thumb.
     */
    private var draggingStart = false
    private var stepMode = false

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Selected start position, 1-based. */
    val realStartValue: Int
        get() = startIndex

    /** Selected end position, 1-based. */
    val realEndValue: Int
        get() = endIndex

    /**
     * Back to a plain two-position range bar with no labels, colours or listeners.
     */
    fun reset() {
        // Sizes, colours, typeFace and isInteractive are left as they are.
        showBubbleLabels = false
        showRangeColors = false
        applyThumbMargin = false
        stepMode = false
        pitstopsEnabled = false
        rangeColorsEnabled = false
        isSingleMode = false
        tickCount = 2
        minRestrictedValue = 1
        startIndex = 1
        endIndex = 2
        bubbleLabels = emptyMap()
        pitstopLabels = emptyMap()
        rangeColors = null
        rangeListener = null
        valueListener = null
    }

    fun setPitstopsEnabled(enabled: Boolean) {
        pitstopsEnabled = enabled
        invalidate()
    }

    /**
     * In step mode a dragged thumb steps from position to position; otherwise it moves once, to
     * the position where the finger is lifted.
     */
    fun setStepMode(enabled: Boolean) {
        stepMode = enabled
    }

    fun setRangeColorsEnabled(enabled: Boolean) {
        rangeColorsEnabled = enabled
        invalidate()
    }

    fun setTickCount(count: Int) {
        // A count of 1 becomes 2. The indices are then clamped into the new range, but endIndex is
        // not raised to startIndex.
        tickCount = count.coerceAtLeast(2)
        startIndex = startIndex.coerceIn(1, tickCount)
        endIndex = endIndex.coerceIn(1, tickCount)
        invalidate()
    }

    /**
     * The fewest positions a selection covers.
     */
    fun setMinRestrictedValue(value: Int) {
        // A value of 1 lets the start and end thumbs share one position, and 0 or less becomes 1.
        minRestrictedValue = value.coerceAtLeast(1)
    }

    fun setBubbleLabels(labels: Map<Int, String>) {
        bubbleLabels = labels
        invalidate()
    }

    fun setPitstopLabels(labels: Map<Int, String>) {
        pitstopLabels = labels
        invalidate()
    }

    /**
     * Colour of the selection per position; null draws it in the thumb colour.
     */
    fun setRangeColor(colors: Map<Int, Int>?) {
        rangeColors = colors
        invalidate()
    }

    fun setRangeIndices(start: Int, end: Int) {
        isSingleMode = false
        startIndex = start.coerceIn(1, tickCount)
        // The end is clamped to at least the start; with 5 positions, setRangeIndices(4, 2) gives
        // 4 and 4.
        endIndex = end.coerceIn(startIndex, tickCount)
        invalidate()
    }

    fun setSingleValue(value: Int) {
        isSingleMode = true
        startIndex = value.coerceIn(1, tickCount)
        endIndex = tickCount
        invalidate()
    }

    fun setRangeListener(listener: RangeChangeListener?) {
        rangeListener = listener
    }

    fun setSingleRangeListener(listener: ValueChangeListener?) {
        valueListener = listener
    }

    /**
     * With bubble labels the line is centred, which leaves room on the left for the labels;
     * otherwise it sits one thumb width right of the left padding.
     */
    private fun lineX(): Float =
        if (showBubbleLabels) width / 2f else paddingLeft + thumbSize.toFloat()

    /**
     * With height 400, no padding, 5 positions and no margin, position 3 gives 0 + 2 * 400 / 4 =
     * 200. With a 48 px thumb margin, top is 24 and usable is 352, so position 3 gives 24 + 176 =
     * 200.
     */
    private fun positionY(position: Int): Float {
        val inset = if (applyThumbMargin) thumbSize / 2f else 0f
        val top = paddingTop + inset
        val usable = height - paddingBottom - inset - top
        return top + (position - 1) * usable / (tickCount - 1)
    }

    /**
     * The colour is looked up by the end position and falls back to thumbColor when the map has no
     * entry for it.
     */
    private fun selectionColor(): Int {
        val colors = rangeColors
        return if ((showRangeColors || rangeColorsEnabled) && colors != null) colors[endIndex] ?: thumbColor else thumbColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (tickCount < 2) return
        val x = lineX()
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = lineThickness.toFloat()
        paint.color = disabledLineColor
        // The full track is drawn first, so the selection line is painted on top of it.
        canvas.drawLine(x, positionY(1), x, positionY(tickCount), paint)
        paint.color = selectionColor()
        canvas.drawLine(x, positionY(startIndex), x, positionY(endIndex), paint)

        paint.style = Paint.Style.FILL
        paint.textSize = pitstopTextSize.toFloat()
        paint.typeface = typeFace
        for (position in 1..tickCount) {
            val y = positionY(position)
            val inRange = position in startIndex..endIndex
            if (pitstopsEnabled) {
                paint.color = if (inRange) selectionColor() else disabledLineColor
                // The dot radius equals the line thickness, so each dot is twice as wide as the
                // line.
                canvas.drawCircle(x, y, lineThickness.toFloat(), paint)
            }
            pitstopLabels[position]?.takeIf { it.isNotEmpty() }?.let {
                paint.color = Color.DKGRAY
                paint.textAlign = Paint.Align.LEFT
                // Adding a third of the text size to the baseline places the text roughly centred
                // on the position.
                canvas.drawText(it, x + thumbSize, y + paint.textSize / 3, paint)
            }
        }
        // Single mode draws only the start thumb; the bottom end of its selection has none.
        val thumbs = if (isSingleMode) listOf(startIndex) else listOf(startIndex, endIndex)
        for (position in thumbs) {
            val y = positionY(position)
            paint.color = thumbColor
            canvas.drawCircle(x, y, thumbSize / 2f, paint)
            paint.color = Color.WHITE
            // A white circle half the thumb's radius is painted over it, so the thumb shows as a
            // ring.
            canvas.drawCircle(x, y, thumbSize / 4f, paint)
            if (showBubbleLabels) {
                bubbleLabels[position]?.takeIf { it.isNotEmpty() }?.let {
                    paint.color = Color.DKGRAY
                    paint.textAlign = Paint.Align.RIGHT
                    canvas.drawText(it, x - thumbSize, y + paint.textSize / 3, paint)
                }
            }
        }
    }

    /**
     * On equal distances minByOrNull keeps the first, which is the upper position. Because
     * tickCount is at least 2, the fallback of 1 cannot be reached.
     */
    private fun nearestPosition(y: Float): Int =
        (1..tickCount).minByOrNull { abs(positionY(it) - y) } ?: 1

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false leaves the gesture to the parent views.
        if (!isEnabled || !isInteractive || tickCount < 2) return false
        val position = nearestPosition(event.y)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a scrolling parent from taking the gesture while a thumb is being dragged.
                parent?.requestDisallowInterceptTouchEvent(true)
                // When the thumbs are on one position, a touch at or above it drags the start and
                // a touch below drags the end. Otherwise the closer thumb is dragged, with ties
                // going to the start: with thumbs at y 100 and 300, a touch at 200 drags the
                // start.
                draggingStart = isSingleMode ||
                    if (startIndex == endIndex) event.y <= positionY(startIndex)
                    else abs(positionY(startIndex) - event.y) <= abs(positionY(endIndex) - event.y)
                if (stepMode) moveThumb(position)
            }
            // Outside step mode, moves are ignored and the thumb jumps only on ACTION_UP.
            MotionEvent.ACTION_MOVE -> if (stepMode) moveThumb(position)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                // A cancelled gesture moves no thumb.
                if (event.action == MotionEvent.ACTION_UP) {
                    moveThumb(position)
                    performClick()
                }
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun moveThumb(position: Int) {
        if (isSingleMode) {
            // The value is kept at most tickCount - minRestrictedValue + 1; with 5 positions and a
            // minimum of 2, the value can be at most 4.
            val value = position.coerceAtMost(tickCount - minRestrictedValue + 1).coerceAtLeast(1)
            if (value != startIndex) {
                startIndex = value
                invalidate()
                valueListener?.onValueChanged(value)
            }
            return
        }
        if (draggingStart) {
            // The start stays at least minRestrictedValue - 1 positions above the end; with the
            // end at 5 and a minimum of 3, the start is at most 3.
            val start = position.coerceAtMost(endIndex - minRestrictedValue + 1).coerceAtLeast(1)
            if (start != startIndex) {
                startIndex = start
                invalidate()
                rangeListener?.onRangeStartChanged(start)
            }
        } else {
            // The end is kept at or below start + minRestrictedValue - 1 from the other side, and
            // it never passes tickCount.
            val end = position.coerceAtLeast(startIndex + minRestrictedValue - 1).coerceAtMost(tickCount)
            if (end != endIndex) {
                endIndex = end
                invalidate()
                rangeListener?.onRangeEndChanged(end)
            }
        }
    }
}
