/*
 * Places grid items as rectangles measured in span units and converts spans to pixels for a
 * StaggeredGridRvLayoutManager. Free space starts as a single strip running along the scroll axis.
 * getRect uses a cached rectangle for a position if there is one; otherwise it fits the item at
 * the top-left corner of the first free rectangle large enough to hold it. getItemSizeRatio gives
 * the pixel size of one span along the cross axis.
 */
package com.zomato.ui.lib.organisms.snippets.staggered_horizontal

import android.graphics.Rect
import com.zomato.ui.atomiclib.utils.ViewUtils

class StaggeredRectManager(val layoutManager: StaggeredGridRvLayoutManager,
                           val orientation: StaggeredGridRvLayoutManager.Orientation) {
    val reuseHelper = androidx.camera.core.internal.compat.workaround.SortingComparator(this, 4)
    val pendingRects = mutableMapOf<Int, SpanSize>()
    /**
     * Rectangles keyed by adapter position; getRect only reads from this map and returns a found
     * entry unchanged.
     */
    val rectCache = mutableMapOf<Int, Rect>()
    /**
     * Free areas in span units, which getRect scans in list order.
     */
    var freeRects = ArrayList<Rect>()

    init {
        // The free area starts as one strip as wide (or tall) as the span count and unbounded along the scroll axis
        val rect = if (orientation == StaggeredGridRvLayoutManager.Orientation.VERTICAL) {
            Rect(0, 0, layoutManager.spanCount, Int.MAX_VALUE)
        } else {
            Rect(0, 0, Int.MAX_VALUE, layoutManager.spanCount)
        }
        freeRects.add(rect)
    }

    fun getRect(position: Int, spanSize: SpanSize): Rect {
        var rectangle = rectCache[position]

        if (rectangle == null) {
            // first throws NoSuchElementException when no free rectangle can hold the requested
            // span size.
            rectangle = freeRects.first {
                it.contains(Rect(it.left, it.top, it.left + spanSize.width, it.top + spanSize.height))
            }

            // The anchor is the free rectangle's top-left corner; for example, vertical with 2
            // spans, a free area of (0,0,2,MAX) and a 1x1 span give Rect(0,0,1,1).
            rectangle = Rect(rectangle!!.left, rectangle!!.top, rectangle!!.left + spanSize.width, rectangle!!.top + spanSize.height)
        }
        return rectangle!!
    }

    /**
     * Divides the usable cross-axis pixels by the span count; for example, width 1080, padding 40
     * on each side and 4 spans give 250f.
     */
    fun getItemSizeRatio(): Float {
        // Before the first measure pass, use the configured width or else the screen width
        val count: Int = if (orientation == StaggeredGridRvLayoutManager.Orientation.VERTICAL) {
            if (layoutManager.width == 0) {
                // Int.MIN_VALUE means maxWidth is unset, so the screen width minus padding is used
                // instead.
                if (layoutManager.maxWidth == Int.MIN_VALUE) {
                    ViewUtils.getScreenWidth() - layoutManager.paddingLeft - layoutManager.paddingRight
                } else {
                    layoutManager.maxWidth - layoutManager.paddingLeft - layoutManager.paddingRight
                }
            } else {
                layoutManager.width - layoutManager.paddingLeft - layoutManager.paddingRight
            }
        } else {
            layoutManager.height - layoutManager.paddingTop - layoutManager.paddingBottom
        }
        return count.toFloat() / layoutManager.spanCount.toFloat()
    }
}
