/*
 * Drives a ViewPager2OverflowIndicator from a RecyclerView with a PagerSnapHelper, stepping it
 * whenever the snap target's adapter position changes.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager2.indicator

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class SnapScrollListener(
    private val snapHelper: PagerSnapHelper,
    private val layoutManager: RecyclerView.LayoutManager,
    private val indicator: ViewPager2OverflowIndicator,
) : RecyclerView.OnScrollListener() {

    /**
     * Starts at 0, so the first snap to page p steps the indicator from page 0.
     */
    private var lastPosition = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = recyclerView.getChildAdapterPosition(snapView)

        if (position == RecyclerView.NO_POSITION) return

        val currentLastPosition = lastPosition
        lastPosition = position

        if (currentLastPosition == position) return

        // Moves of one page animate; larger jumps are applied at once.
        val animated = abs(position - currentLastPosition) <= 1
        ViewPager2OverflowIndicator.animateIndicators(indicator, currentLastPosition, position, animated)
    }
}
