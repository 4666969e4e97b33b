package com.zomato.ui.lib.utils.autoscroll

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.InfiniteLoopAdapter

/**
 * Pages a looping list by itself while data allows it: every autoScrollDuration seconds the list
 * scrolls smoothly to the next position. It stops while the owner is paused and while the list is
 * off the window.
 */
class ZAutoScrollerHelperImpl(
    val recyclerView: RecyclerView,
    val adapter: InfiniteLoopAdapter,
    val lifecycleOwner: LifecycleOwner?
) : DefaultLifecycleObserver {

    var data: AutoScrollConfig? = null

    var currentPosition: Int = 0

    /** The position the next page scrolls to, less one. */
    var scrollIndex: Int = 0

    private var isRunning = false

    private val scrollRunnable = object : Runnable {
        override fun run() {
            scrollIndex++
            // The looping adapter holds LOOP_COUNT positions; at the end the list jumps back to
            // the start without animation.
            if (recyclerView.adapter is InfiniteLoopAdapter && scrollIndex == LOOP_COUNT) {
                scrollIndex = 0
                recyclerView.scrollToPosition(0)
            } else {
                recyclerView.smoothScrollToPosition(scrollIndex)
            }
            scheduleNext()
        }
    }

    private fun scheduleNext() {
        if (!isRunning) return
        recyclerView.removeCallbacks(scrollRunnable)
        recyclerView.postDelayed(scrollRunnable, (data?.autoScrollDuration ?: DEFAULT_DURATION_SECONDS) * 1000L)
    }

    fun startAutoScroll() {
        if (data?.autoScrollEnabled != true) return
        scrollIndex = currentPosition
        isRunning = true
        scheduleNext()
    }

    fun stopAutoScroll() {
        isRunning = false
        recyclerView.removeCallbacks(scrollRunnable)
    }

    override fun onResume(owner: LifecycleOwner) {
        if (recyclerView.isAttachedToWindow) startAutoScroll()
    }

    override fun onPause(owner: LifecycleOwner) {
        stopAutoScroll()
    }

    companion object {
        const val LOOP_COUNT = 500
        const val DEFAULT_DURATION_SECONDS = 3
    }
}
