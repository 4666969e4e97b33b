/*
 * Arranges visible children into wrapped rows. onMeasure measures each child with its margins,
 * groups the children into Row objects kept in the shared rows list, drops rows past maxLines, and
 * sizes the view from the widest row and the summed row heights. onLayout reads that same rows
 * list, so it relies on onMeasure having run for the current children. Each row is shifted by the
 * horizontal part of gravity, and each child by the vertical part of its own LayoutParams gravity;
 * children in no row get a zero frame.
 */
package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import kotlin.math.max

/**
 * Lays its children out in rows, left to right, starting a new row when the next child does not
 * fit. setGravity places each row across the width; a child's LayoutParams.gravity places it in
 * the height of its row.
 */
open class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Only the horizontal bits are read, in onLayout, after resolving START and END against the
     * layout direction.
     */
    private var gravity: Int = Gravity.START or Gravity.TOP

    fun setGravity(gravity: Int) {
        if (this.gravity != gravity) {
            this.gravity = gravity
            requestLayout()
        }
    }

    /** Rows past maxLines are not laid out (their children get an empty frame). */
    var maxLines: Int = Int.MAX_VALUE
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    private var horizontalSpacing: Int = 0

    private var verticalSpacing: Int = 0

    /** Pixels left between two children of a row. */
    fun setHorizontalSpacing(spacing: Int) {
        if (horizontalSpacing != spacing) {
            horizontalSpacing = spacing
            requestLayout()
        }
    }

    /** Pixels left between two rows. */
    fun setVerticalSpacing(spacing: Int) {
        if (verticalSpacing != spacing) {
            verticalSpacing = spacing
            requestLayout()
        }
    }

    /**
     * Only the vertical bits of gravity are read, to place the child within its row's height.
     */
    class LayoutParams : MarginLayoutParams {
        var gravity: Int = Gravity.TOP

        constructor(width: Int, height: Int) : super(width, height)
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
        constructor(source: ViewGroup.LayoutParams) : super(source)
    }

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams = LayoutParams(context, attrs)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams = LayoutParams(p)

    /**
     * Returning false for other params makes ViewGroup convert them through
     * generateLayoutParams(p) when a child is added.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LayoutParams

    /** The children of each row, in order, with the row's height. */
    private class Row(val children: MutableList<View> = mutableListOf(), var width: Int = 0, var height: Int = 0)

    private val rows = mutableListOf<Row>()

    /**
     * Margins count only when the params are MarginLayoutParams; otherwise they are 0.
     */
    private fun View.marginWidth(): Int = (layoutParams as? MarginLayoutParams)?.let { it.leftMargin + it.rightMargin } ?: 0

    private fun View.marginHeight(): Int = (layoutParams as? MarginLayoutParams)?.let { it.topMargin + it.bottomMargin } ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // With an UNSPECIFIED width, no child ever wraps, so all children share one row.
        val maxRowWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else widthSize - paddingLeft - paddingRight
        rows.clear()
        var row = Row()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // GONE children take no space, join no row, and end with a zero frame in onLayout.
            if (child.visibility == View.GONE) continue
            // Each child is measured against the full parent spec, not against the space left in
            // its row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val childWidth = child.measuredWidth + child.marginWidth()
            val childHeight = child.measuredHeight + child.marginHeight()
            val gap = if (row.children.isEmpty()) 0 else horizontalSpacing
            // A child that would overflow starts a new row, unless the row is empty. With
            // maxRowWidth 300, spacing 8, row width 200 and child width 100, the check is 208 +
            // 100 = 308 > 300, so the child wraps. A first child wider than 300 still stays on its
            // row.
            if (row.children.isNotEmpty() && row.width + gap + childWidth > maxRowWidth) {
                rows.add(row)
                row = Row()
            }
            // The spacing is added only between children, never before the first one.
            row.width += if (row.children.isEmpty()) 0 else horizontalSpacing
            row.children.add(child)
            row.width += childWidth
            row.height = max(row.height, childHeight)
        }
        if (row.children.isNotEmpty()) rows.add(row)
        // With maxLines 2 and 4 rows, rows 2 and 3 are removed. A negative maxLines is clamped to
        // 0, which clears every row.
        if (rows.size > maxLines) rows.subList(maxLines.coerceAtLeast(0), rows.size).clear()
        val contentWidth = rows.maxOfOrNull { it.width } ?: 0
        // n rows get n - 1 gaps, so zero rows give a height of 0.
        val contentHeight = rows.sumOf { it.height } + verticalSpacing * (rows.size - 1).coerceAtLeast(0)
        setMeasuredDimension(
            resolveSize(contentWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(contentHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val availableWidth = r - l - paddingLeft - paddingRight
        var top = paddingTop
        val horizontal = Gravity.getAbsoluteGravity(gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
        for (row in rows) {
            var left = paddingLeft + when (horizontal) {
                // With availableWidth 300 and a row width of 200, the row starts 50 px in.
                Gravity.CENTER_HORIZONTAL -> (availableWidth - row.width) / 2
                Gravity.RIGHT -> availableWidth - row.width
                else -> 0
            }
            for (child in row.children) {
                val params = child.layoutParams as? LayoutParams
                val leftMargin = params?.leftMargin ?: 0
                val topMargin = params?.topMargin ?: 0
                val childHeight = child.measuredHeight + child.marginHeight()
                val offset = when ((params?.gravity ?: Gravity.TOP) and Gravity.VERTICAL_GRAVITY_MASK) {
                    // With a row height of 40 and a child height of 24 including margins, the
                    // child moves down 8 px.
                    Gravity.CENTER_VERTICAL -> (row.height - childHeight) / 2
                    Gravity.BOTTOM -> row.height - childHeight
                    else -> 0
                }
                val childLeft = left + leftMargin
                val childTop = top + topMargin + offset
                child.layout(childLeft, childTop, childLeft + child.measuredWidth, childTop + child.measuredHeight)
                // The step includes both margins and the spacing; the spacing added after a row's
                // last child is never used.
                left += child.measuredWidth + child.marginWidth() + horizontalSpacing
            }
            top += row.height + verticalSpacing
        }
        // Children cut off by maxLines or marked GONE are in no row, so each gets a zero frame.
        val laidOut = rows.flatMap { it.children }.toSet()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child !in laidOut) child.layout(0, 0, 0, 0)
        }
    }
}
