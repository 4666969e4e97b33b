/*
 * Places every adapter item in one onLayoutChildren pass, row by row, and records the total
 * contentHeight. Scrolling does not lay the items out again: scrollVerticallyBy only shifts the
 * attached children and updates verticalOffset. verticalOffset is kept within 0 to contentHeight
 * minus the view's height, and each layout pass subtracts it so the scroll position survives the
 * pass.
 */
package com.zomato.ui.android.layout.flowlayoutmanager

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays items out left to right, wrapping to a new row when the next item does not fit (like
 * tags in a flow layout). Rows are as tall as their tallest item; the list scrolls vertically.
 * All items are laid out at once, so it suits short lists such as tag groups.
 */
class FlowLayoutManager : RecyclerView.LayoutManager() {

    /**
     * Pixels scrolled from the top of the content.
     */
    private var verticalOffset = 0
    private var contentHeight = 0

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Every pass scraps all attached views and adds them again from scratch.
        detachAndScrapAttachedViews(recycler)
        if (itemCount == 0) {
            verticalOffset = 0
            contentHeight = 0
            return
        }
        val availableWidth = width - paddingLeft - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        // No view is recycled as it leaves the screen; every item stays attached.
        for (position in 0 until itemCount) {
            val child: View = recycler.getViewForPosition(position)
            addView(child)
            measureChildWithMargins(child, 0, 0)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val childWidth = getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin
            val childHeight = getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin
            // A row breaks only after its first item, so an item wider than the row gets a row to
            // itself and can never wrap forever. With 300 available, x at 250 and a child 80 wide,
            // the child starts a new row.
            if (x > paddingLeft && x + childWidth > paddingLeft + availableWidth) {
                x = paddingLeft
                y += rowHeight
                rowHeight = 0
            }
            val left = x + params.leftMargin
            val top = y + params.topMargin - verticalOffset
            layoutDecorated(child, left, top, left + getDecoratedMeasuredWidth(child), top + getDecoratedMeasuredHeight(child))
            x += childWidth
            rowHeight = maxOf(rowHeight, childHeight)
        }
        // Content ends after the last row plus the bottom padding.
        contentHeight = y + rowHeight + paddingBottom
        val maxOffset = maxOf(0, contentHeight - height)
        // When the content has shrunk below the current scroll, the children are moved back:
        // offset 200 with maxOffset 120 shifts them down by 80.
        if (verticalOffset > maxOffset) {
            offsetChildrenVertical(verticalOffset - maxOffset)
            verticalOffset = maxOffset
        }
    }

    override fun canScrollVertically(): Boolean = true

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val maxOffset = maxOf(0, contentHeight - height)
        // Clamped so scrolling stops at either end: offset 100, dy 50 and max 120 give 120, and
        // only 20 is consumed.
        val newOffset = (verticalOffset + dy).coerceIn(0, maxOffset)
        val consumed = newOffset - verticalOffset
        verticalOffset = newOffset
        offsetChildrenVertical(-consumed)
        // Returning only the pixels actually scrolled tells RecyclerView when the list has hit an
        // edge.
        return consumed
    }
}
