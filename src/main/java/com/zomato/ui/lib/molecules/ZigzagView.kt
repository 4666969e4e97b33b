/*
 * Paints its own background shape. On every draw, onDraw rebuilds one closed path from the current
 * size and properties and fills it before the children are drawn. Each property setter invalidates
 * the view, so the shape follows any change. buildPath insets the jagged sides by the tooth depth
 * and walks the four edges clockwise, and edge splits each jagged edge into whole teeth.
 */
package com.zomato.ui.lib.molecules

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A container whose background is a card with zigzag (torn paper) edges, like a bill.
 * zigzagSides is a set of SIDE_* flags choosing the jagged edges (e.g. 6 = top and bottom);
 * zigzagHeight is the tooth depth in pixels; zigzagStyle STYLE_TRIANGLE draws sharp teeth and
 * STYLE_SCALLOP round ones. Children are laid out inside the padding as usual.
 */
open class ZigzagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val SIDE_LEFT = 1
        const val SIDE_TOP = 2
        const val SIDE_BOTTOM = 4
        const val SIDE_RIGHT = 8

        const val STYLE_TRIANGLE = 0
        const val STYLE_SCALLOP = 1
    }

    var zigzagHeight: Int = 0
        set(value) {
            // A negative depth becomes 0, which draws a plain rectangle.
            field = value.coerceAtLeast(0)
            invalidate()
        }

    var zigzagSides: Int = SIDE_TOP or SIDE_BOTTOM
        set(value) {
            field = value
            invalidate()
        }

    var zigzagBackgroundColor: Int = 0
        set(value) {
            field = value
            paint.color = value
            invalidate()
        }

    var zigzagStyle: Int = STYLE_TRIANGLE
        set(value) {
            field = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val path = Path()

    init {
        // A ViewGroup skips onDraw by default; without this call the shape is never painted.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        buildPath(width.toFloat(), height.toFloat())
        canvas.drawPath(path, paint)
        super.onDraw(canvas)
    }

    private fun buildPath(w: Float, h: Float) {
        path.reset()
        // Before layout the size is zero, which leaves the path empty.
        if (w <= 0f || h <= 0f) return
        val depth = zigzagHeight.toFloat()
        // Jagged sides sit depth pixels inside the view so the tooth tips land on its edge: a
        // width of 100 with depth 5 and the right side jagged gives right = 95, with tips at 100.
        val left = if (zigzagSides and SIDE_LEFT != 0) depth else 0f
        val top = if (zigzagSides and SIDE_TOP != 0) depth else 0f
        val right = if (zigzagSides and SIDE_RIGHT != 0) w - depth else w
        val bottom = if (zigzagSides and SIDE_BOTTOM != 0) h - depth else h
        path.moveTo(left, top)
        edge(left, top, right, top, zigzagSides and SIDE_TOP != 0, -depth, horizontal = true)
        edge(right, top, right, bottom, zigzagSides and SIDE_RIGHT != 0, depth, horizontal = false)
        edge(right, bottom, left, bottom, zigzagSides and SIDE_BOTTOM != 0, depth, horizontal = true)
        edge(left, bottom, left, top, zigzagSides and SIDE_LEFT != 0, -depth, horizontal = false)
        path.close()
    }

    /**
     * Adds the edge from (x1, y1) to (x2, y2) to the path, jagged outward by offset when jagged.
     */
    private fun edge(x1: Float, y1: Float, x2: Float, y2: Float, jagged: Boolean, offset: Float, horizontal: Boolean) {
        val length = if (horizontal) x2 - x1 else y2 - y1
        // Each tooth is twice as long as it is deep, so an edge shorter than one tooth (for
        // example 8 px at depth 5) stays straight.
        val tooth = zigzagHeight * 2f
        if (!jagged || zigzagHeight <= 0 || Math.abs(length) < tooth) {
            path.lineTo(x2, y2)
            return
        }
        val count = (Math.abs(length) / tooth).toInt()
        // The length is split evenly into whole teeth and step keeps its sign, so edges walked
        // right to left or bottom to top move backward: a 100 px bottom edge at depth 5 gives 10
        // teeth with a step of -10.
        val step = length / count
        for (i in 0 until count) {
            val start = i * step
            val mid = start + step / 2
            val end = start + step
            if (horizontal) {
                if (zigzagStyle == STYLE_SCALLOP) {
                    // The control point sits twice the offset outward, so the curve's midpoint
                    // reaches exactly the offset, the same depth as a triangle tip.
                    path.quadTo(x1 + mid, y1 + offset * 2, x1 + end, y1)
                } else {
                    path.lineTo(x1 + mid, y1 + offset)
                    path.lineTo(x1 + end, y1)
                }
            } else {
                if (zigzagStyle == STYLE_SCALLOP) {
                    path.quadTo(x1 + offset * 2, y1 + mid, x1, y1 + end)
                } else {
                    path.lineTo(x1 + offset, y1 + mid)
                    path.lineTo(x1, y1 + end)
                }
            }
        }
    }
}
