/*
 * Scrolls a RecyclerView to its last adapter item and reports through listener when done. start
 * registers this object as a scroll listener only when a scroll is needed, and
 * onScrollStateChanged unregisters it at idle, so listener must be set before start.
 */
package com.zomato.ui.atomiclib.utils

import androidx.recyclerview.widget.RecyclerView

/**
 * Smooth-scrolls the list to its last item and tells the listener once the scroll comes to rest.
 */
class ScrollHelper(private val recyclerView: RecyclerView) : RecyclerView.OnScrollListener() {

    interface Listener {
        fun onComplete()
    }

    var listener: Listener? = null

    fun start() {
        // An empty adapter or a missing one gives -1, which is reported as complete at once.
        val lastPosition = (recyclerView.adapter?.itemCount ?: 0) - 1
        if (lastPosition < 0) {
            listener?.onComplete()
            return
        }
        // Removing first keeps a repeated start from adding this listener twice.
        recyclerView.removeOnScrollListener(this)
        val layoutManager = recyclerView.layoutManager
        val lastView = layoutManager?.findViewByPosition(lastPosition)
        // The last item must lie fully inside the padded bounds to skip scrolling; a view that is
        // laid out but clipped still scrolls.
        if (lastView != null && layoutManager.isViewPartiallyVisible(lastView, true, true)) {
            listener?.onComplete()
            return
        }
        recyclerView.addOnScrollListener(this)
        recyclerView.smoothScrollToPosition(lastPosition)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // The first idle after registration ends the scroll, even when the list stopped short of
        // the last item.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.removeOnScrollListener(this)
            listener?.onComplete()
        }
    }
}
