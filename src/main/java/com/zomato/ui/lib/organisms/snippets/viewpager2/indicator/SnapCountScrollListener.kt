/*
 * Turns RecyclerView scrolls into count updates: on each scroll it finds the PagerSnapHelper's
 * snap target and writes that adapter position to currentCount when it changes.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager2.indicator

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class SnapCountScrollListener(private val snapHelper: PagerSnapHelper, private val layoutManager: RecyclerView.LayoutManager, private val countIndicator: ViewPager2OverflowIndicatorWithCount) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val snapView = snapHelper.findSnapView(layoutManager)

        if (snapView == null) return

        val position = recyclerView.getChildAdapterPosition(snapView)

        if (position == RecyclerView.NO_POSITION) return

        // The first snapped position only seeds lastPosition, so currentCount is first set on a
        // later change.
        val lastPosition = countIndicator.lastPosition ?: position
        countIndicator.lastPosition = position

        if (lastPosition == position) return

        countIndicator.currentCount = position
    }
}
