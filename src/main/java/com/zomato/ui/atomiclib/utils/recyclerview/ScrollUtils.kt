/*
 * Holds a factory for scroll listeners that delegate to another listener; the wrapper keeps no
 * state of its own, so the wrapped listener gets each callback in the order RecyclerView sends it.
 */
package com.zomato.ui.atomiclib.utils.recyclerview

import androidx.recyclerview.widget.RecyclerView

object ScrollUtils {
    /** A new listener that hands every scroll and scroll-state change on to listener. */
    @JvmStatic
    fun wrapScrollListener(listener: RecyclerView.OnScrollListener): RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            // dx and dy pass through unchanged as pixel deltas since the last callback; they are
            // positive when scrolling right or down.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                listener.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                listener.onScrollStateChanged(recyclerView, newState)
            }
        }
}
