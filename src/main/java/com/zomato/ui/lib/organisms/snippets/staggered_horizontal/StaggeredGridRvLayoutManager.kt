/*
 * Works out a pixel rect for every adapter item in one pass and then shows only the items whose
 * rects meet the visible window. onLayoutChildren recomputes itemRects and contentLength, clamps
 * scroll, and fills the window. scrollBy and scrollToPosition only move scroll and reuse the rects
 * from the last layout, so they depend on onLayoutChildren having run first. Every fill detaches
 * all views and re-adds the visible ones, so no view keeps an offset between passes.
 */
package com.zomato.ui.lib.organisms.snippets.staggered_horizontal

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays items out on a grid of [spanCount] equal spans across the scroll axis. Each item takes the
 * span size its [spanSizeLookup] gives (width and height in spans, a span being as long as it is
 * wide) and goes to the first place, nearest the start and then leftmost, where it fits.
 */
class StaggeredGridRvLayoutManager(
    val orientation: Orientation,
    val spanCount: Int
) : RecyclerView.LayoutManager() {

    enum class Orientation { VERTICAL, HORIZONTAL }

    fun interface SpanSizeLookup {
        fun getSpanSize(position: Int): SpanSize
    }

    /**
     * When no lookup is set, each item takes one span by one span.
     */
    var spanSizeLookup: SpanSizeLookup? = null
    var gapStrategy: Int = 0
    var reverseLayout: Boolean = false
    /**
     * With a single span, neither axis scrolls unless this flag is set.
     */
    var enableScrollingWithOneSpan: Boolean = false

    /**
     * The cross-axis size used before the first layout pass gives one; Int.MIN_VALUE means unset.
     */
    var maxWidth: Int = Int.MIN_VALUE

    /**
     * Built with the orientation given at construction; computeRects reads getItemSizeRatio() from
     * it on every layout and uses that as the pixel length of one span.
     */
    val rectsHelper = StaggeredRectManager(this, orientation)

    /**
     * One rect per adapter position, indexed by position, in content coordinates before padding
     * and scroll are applied.
     */
    private val itemRects = ArrayList<Rect>()
    private var contentLength = 0
    /**
     * Pixel offset along the scroll axis, kept within 0..maxScroll().
     */
    private var scroll = 0

    /**
     * Views are always measured to their rect's exact size in fill, so these wrap-content params
     * never decide a size.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun canScrollVertically(): Boolean =
        orientation == Orientation.VERTICAL && (spanCount > 1 || enableScrollingWithOneSpan)

    override fun canScrollHorizontally(): Boolean =
        orientation == Orientation.HORIZONTAL && (spanCount > 1 || enableScrollingWithOneSpan)

    /**
     * Lays the attached children out again with the current span sizes.
     */
    fun updateChildrenWithLayoutParams() {
        // The layout pass that follows asks spanSizeLookup again for every position and rebuilds
        // all rects.
        requestLayout()
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Views are scrapped first so that fill can add back only the ones now visible.
        detachAndScrapAttachedViews(recycler)
        computeRects(state.itemCount)
        // The item count or viewport may have shrunk, so the old offset is clamped. For example,
        // with content 1000 and viewport 400, maxScroll is 600 and an old scroll of 800 becomes
        // 600.
        scroll = scroll.coerceIn(0, maxScroll())
        fill(recycler)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int =
        scrollBy(dy, recycler)

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int =
        scrollBy(dx, recycler)

    /**
     * Positions outside the last computed rects are ignored. The offset is the item's start,
     * clamped so the list never scrolls past its end.
     */
    override fun scrollToPosition(position: Int) {
        itemRects.getOrNull(position)?.let {
            scroll = (if (orientation == Orientation.VERTICAL) it.top else it.left).coerceIn(0, maxScroll())
            requestLayout()
        }
    }

    private fun scrollBy(delta: Int, recycler: RecyclerView.Recycler): Int {
        // The value returned is the part of delta actually used. For example, with scroll 550,
        // maxScroll 600 and delta 100, consumed is 50, and RecyclerView reads the shortfall as
        // reaching the edge.
        val consumed = (scroll + delta).coerceIn(0, maxScroll()) - scroll
        scroll += consumed
        detachAndScrapAttachedViews(recycler)
        fill(recycler)
        return consumed
    }

    private fun viewportLength(): Int = if (orientation == Orientation.VERTICAL) {
        height - paddingTop - paddingBottom
    } else {
        width - paddingLeft - paddingRight
    }

    /**
     * This is zero when the content is shorter than the viewport, which leaves nothing to scroll.
     */
    private fun maxScroll(): Int = maxOf(0, contentLength - viewportLength())

    /**
     * Places every item in span units on a skyline of the spans' filled lengths, then scales the
     * rects to pixels.
     */
    private fun computeRects(itemCount: Int) {
        itemRects.clear()
        // The skyline has at least one span even if spanCount is zero or negative.
        val filled = IntArray(maxOf(spanCount, 1))
        val unit = rectsHelper.getItemSizeRatio()
        var length = 0
        for (position in 0 until itemCount) {
            val size = spanSizeLookup?.getSpanSize(position) ?: SpanSize(1, 1)
            // An item wider than the grid is narrowed to fit. For example, a width of 5 on 3 spans
            // becomes 3.
            val across = (if (orientation == Orientation.VERTICAL) size.width else size.height).coerceIn(1, filled.size)
            val along = maxOf(if (orientation == Orientation.VERTICAL) size.height else size.width, 1)
            var bestStart = 0
            var bestOffset = Int.MAX_VALUE
            // Each run of `across` neighbouring spans is tried. The item must sit below the
            // highest of them, and a strict < keeps the leftmost run on ties. For example, with
            // filled [2,0,1] and across 2, start 0 gives 2 and start 1 gives 1, so the item goes
            // at start 1, offset 1.
            for (start in 0..filled.size - across) {
                var offset = 0
                for (span in start until start + across) offset = maxOf(offset, filled[span])
                if (offset < bestOffset) {
                    bestOffset = offset
                    bestStart = start
                }
            }
            // All covered spans rise to the same level, so any lower span under the item leaves a
            // gap that later items never fill.
            for (span in bestStart until bestStart + across) filled[span] = bestOffset + along
            // Each edge is computed from its span index times unit, not from the size. This way,
            // neighbours share the same truncated pixel edge and never gap or overlap.
            val crossStart = (bestStart * unit).toInt()
            val crossEnd = ((bestStart + across) * unit).toInt()
            val mainStart = (bestOffset * unit).toInt()
            val mainEnd = ((bestOffset + along) * unit).toInt()
            length = maxOf(length, mainEnd)
            itemRects.add(
                if (orientation == Orientation.VERTICAL) Rect(crossStart, mainStart, crossEnd, mainEnd)
                else Rect(mainStart, crossStart, mainEnd, crossEnd)
            )
        }
        contentLength = length
        // Rects are mirrored within the content length. For example, with length 1000, a rect at
        // 0..200 moves to 800..1000, so the first items sit at the far end.
        if (reverseLayout) {
            itemRects.forEach {
                if (orientation == Orientation.VERTICAL) it.set(it.left, length - it.bottom, it.right, length - it.top)
                else it.set(length - it.right, it.top, length - it.left, it.bottom)
            }
        }
    }

    private fun fill(recycler: RecyclerView.Recycler) {
        val visibleEnd = scroll + viewportLength()
        itemRects.forEachIndexed { position, rect ->
            val start = if (orientation == Orientation.VERTICAL) rect.top else rect.left
            val end = if (orientation == Orientation.VERTICAL) rect.bottom else rect.right
            // The comparisons are strict, so a rect that only touches the window edge is still
            // laid out.
            if (end < scroll || start > visibleEnd) return@forEachIndexed
            val view: View = recycler.getViewForPosition(position)
            addView(view)
            // Exact specs force each view to its rect's size, whatever its own layout params ask.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(rect.width(), View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(rect.height(), View.MeasureSpec.EXACTLY)
            view.measure(widthSpec, heightSpec)
            // Padding shifts both axes, but scroll is subtracted only on the scroll axis.
            val dx = paddingLeft - if (orientation == Orientation.HORIZONTAL) scroll else 0
            val dy = paddingTop - if (orientation == Orientation.VERTICAL) scroll else 0
            layoutDecorated(view, rect.left + dx, rect.top + dy, rect.right + dx, rect.bottom + dy)
        }
    }
}
