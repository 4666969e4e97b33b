/*
 * Records whether the latest scroll moved down by comparing the vertical scroll offset with the
 * previous one.
 */
package com.library.zomato.ordering.utils

import androidx.recyclerview.widget.RecyclerView

class ScrollDirectionListener : RecyclerView.OnScrollListener() {

    var scrolledDown: Boolean = false
    var lastScrollOffset: Int = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val scrollOffset: Int = recyclerView.computeVerticalScrollOffset()
        // Equal offsets, as with a horizontal-only scroll, give false.
        scrolledDown = scrollOffset > lastScrollOffset
        lastScrollOffset = scrollOffset
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

    }
}
