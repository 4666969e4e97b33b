/*
 * Moves a RecyclerView in response to pull events from a DragAndPullHandler, and hands the end of
 * each gesture to PullToRefreshAttacher. While an upward drag is in progress, the list follows the
 * offset. A drag with no direction snaps the list back to zero. Swipe, pull and reset actions all
 * end in completePull.
 */
package com.zomato.ui.lib.utils.rv.pulltorefresh

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.utils.rv.pulltorefresh.DragAndPullHandler.Actions
import com.zomato.ui.lib.utils.rv.pulltorefresh.DragAndPullHandler.PullDirection

class PullActionListener(val attacher: PullToRefreshAttacher, val recyclerView: RecyclerView, val threshold: Float) : DragAndPullHandler.PullListener {
    override fun onPull(action: Actions, direction: PullDirection, offset: Float) {
        val rv = recyclerView
        when (action) {
            Actions.DRAG -> {
                when (direction) {
                    PullDirection.UP -> {
                        rv.translationY = offset
                        // This is an exact float equality, so refreshing is true only when offset
                        // equals threshold exactly; with threshold 200f, an offset of 199.9f gives
                        // false.
                        attacher.interaction.setRefreshing(offset == threshold)
                    }
                    PullDirection.NONE -> {
                        rv.translationY = 0f
                        // Clearing currentPull makes the next drag start from zero instead of from
                        // the last offset.
                        attacher.pullHandler?.currentPull = 0f
                    }
                    else -> {}
                }
            }
            Actions.SWIPE, Actions.PULL -> {
                when (direction) {
                    PullDirection.UP, PullDirection.NONE, PullDirection.DOWN ->
                        attacher.completePull(rv, threshold, offset)
                    else -> {}
                }
            }
            Actions.RESET -> {
                attacher.completePull(rv, threshold, offset)
            }
            else -> {}
        }
    }
}
