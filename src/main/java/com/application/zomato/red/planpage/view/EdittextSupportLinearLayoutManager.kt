/*
 * A vertical layout manager that handles a child's request to be brought on screen, such as a
 * focused text field. It scrolls so the requested rectangle lies inside a window narrowed by
 * topOffset at the top and bottomOffset at the bottom, not inside the plain padded bounds. It
 * computes the horizontal and vertical distances, can refuse when the focused child would leave
 * view, and then scrolls either at once or smoothly.
 */
package com.application.zomato.red.planpage.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.helpers.LinearLayoutManager

class EdittextSupportLinearLayoutManager(
    context: Context,
    val topOffset: Int,
    val bottomOffset: Int
) : LinearLayoutManager(context, VERTICAL, false) {
    override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean): Boolean {
        // Move child to the firmest position possible on the screen regarding a top and bottom offset
        val parentLeft = paddingStart
        val parentTop = paddingTop + topOffset
        val parentRight = width - paddingEnd
        val parentBottom = height - bottomOffset
        val childLeft: Int = child.left + rect.left - child.scrollX
        val childTop: Int = child.top + rect.top - child.scrollY
        val childRight: Int = childLeft + rect.width()
        val childBottom: Int = childTop + rect.height()
        // Each of these four is negative when the child starts before the window's left or top
        // edge, positive when it ends past the right or bottom edge, and zero otherwise.
        val offScreenLeft = minOf(childLeft - parentLeft, 0)
        val offScreenTop = minOf(childTop - parentTop, 0)
        val offScreenRight = maxOf(childRight - parentRight, 0)
        val offScreenBottom = maxOf(childBottom - parentBottom, 0)

        // Favor the "start" layout direction
        var dx: Int = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            if (offScreenRight != 0) offScreenRight else maxOf(offScreenLeft, childRight - parentRight)
        } else {
            if (offScreenLeft != 0) offScreenLeft else minOf(childLeft - parentLeft, offScreenRight)
        }
        // For example, with zero padding, topOffset 100, height 1000 and bottomOffset 300, the
        // window spans 100 to 700. A child spanning 650 to 750 gives dy = min(550, 50) = 50, which
        // lifts its bottom to 700. A child taller than the window gets its top aligned.
        val dy = if (offScreenTop != 0) offScreenTop else minOf(childTop - parentTop, offScreenBottom)
        if (dx != 0 || dy != 0) {
            if (focusedChildVisible) {
                val focusedChild = parent.focusedChild ?: return false
                val parentLeft = paddingStart
                val parentTop = topOffset
                val parentRight = width - paddingEnd
                val parentBottom = height - bottomOffset
                val childRect = Rect()
                getDecoratedBoundsWithMargins(focusedChild, childRect)
                // The focused child's bounds, shifted by the pending scroll, must still overlap
                // the window. Otherwise the request is refused and nothing scrolls.
                val focusedChildVisible = childRect.left - dx < parentRight && childRect.right - dx > parentLeft && childRect.top - dy < parentBottom && childRect.bottom - dy > parentTop
                if (!focusedChildVisible) {
                    return false
                }
            }
            // Returning true tells the caller that the scroll was handled.
            if (immediate) parent.scrollBy(dx, dy) else parent.smoothScrollBy(dx, dy)
            return true
        }
        return false
    }
}
