/*
 * Scroll listener that, on each onScrolled call, passes a new RvCompletelyVisibleDetector for the
 * scrolled RecyclerView to ViewUtils2.runWhenCompletelyVisible.
 */
package com.zomato.ui.atomiclib.utils

import androidx.recyclerview.widget.RecyclerView

class RecyclerCompletelyVisibleScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int,
    ) {
        ViewUtils2.runWhenCompletelyVisible(
            view = recyclerView,
            action = RvCompletelyVisibleDetector(recyclerView),
        )
    }
}
