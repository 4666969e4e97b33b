/*
 * Converts vertical touches on a RecyclerView into pull events once the list can't scroll further
 * in an allowed direction. The touchListener intercepts the gesture, clamps a signed offset to
 * ±maxPullDistance on each move and reports DRAG. On release it reports SWIPE past the threshold
 * and PULL otherwise. Outside code can read or reset the offset through currentPull.
 */
package com.zomato.ui.lib.utils.rv.pulltorefresh

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class DragAndPullHandler(
    val maxPullDistance: Float,
    val dragScale: Float,
    val swipeThresholdRatio: Float, // percentage of the maxPullDistance which triggers a swipe
    val canMoveUp: () -> Boolean = { false }, // Can drag/pull upwards
    val canMoveDown: () -> Boolean = { false }, // Can drag/pull downwards
) {
    // Signed pull offset: positive for UP and negative for DOWN. It persists across events and is
    // the base of each new drag distance.
    private var offset = 0f

    var currentPull: Float
        get() = offset
        set(value) {
            offset = value
        }

    var listener: PullListener? = null

    var touchListener: RecyclerView.OnItemTouchListener? = object : RecyclerView.OnItemTouchListener {
        // Claims the gesture from the RecyclerView once a move passes 5 pixels beyond a blocked
        // edge, or a release exceeds the swipe threshold, so the rest goes to onTouchEvent.
        override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
            val action = event.action
            val dragDistance = computeDragDistance(this@DragAndPullHandler, event)
            when (action) {
                MotionEvent.ACTION_MOVE -> {
                    if (canMoveUp() && !rv.canScrollVertically(-1) && dragDistance > 5f) {
                        return true
                    }
                    if (canMoveDown() && !rv.canScrollVertically(1) && dragDistance < -5f) {
                        return true
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (offset > 0 && dragDistance > swipeThresholdRatio * maxPullDistance) {
                        return true
                    } else if (offset < 0 && dragDistance < (-1 * swipeThresholdRatio * maxPullDistance)) {
                        return true
                    }
                }
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {
            val action = event.action
            when (action) {
                MotionEvent.ACTION_MOVE -> {
                    val dragDistance = computeDragDistance(this@DragAndPullHandler, event)
                    if (canMoveUp() && !rv.canScrollVertically(-1)) {
                        // UP is checked first, and negative distances clamp to 0. With
                        // maxPullDistance 200, a distance of 250 gives 200 and -30 gives 0.
                        offset = (if (dragDistance < 0) 0f else dragDistance).coerceAtMost(
                            maxPullDistance
                        )
                        listener?.onPull(Actions.DRAG,PullDirection.UP, offset)
                    } else if (canMoveDown() && !rv.canScrollVertically(1)) {
                        offset = (if (dragDistance > 0) 0f else dragDistance).coerceAtLeast(
                            -1 * maxPullDistance
                        )
                        listener?.onPull(Actions.DRAG, PullDirection.DOWN, offset)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val dragDistance = computeDragDistance(this@DragAndPullHandler, event)
                    val action: Actions
                    val direction: PullDirection
                    // With ratio 0.5 and maxPullDistance 200, an UP release needs a positive
                    // offset and a distance above 100, or it falls to PULL.
                    if (offset > 0 && dragDistance > swipeThresholdRatio * maxPullDistance) {
                        action = Actions.SWIPE
                        direction = PullDirection.UP
                    } else if (offset < 0 && dragDistance < (-1 * swipeThresholdRatio * maxPullDistance)) {
                        action = Actions.SWIPE
                        direction = PullDirection.DOWN
                    } else {
                        action = Actions.PULL
                        direction = if (offset > 0) PullDirection.UP else if (offset < 0) PullDirection.DOWN else PullDirection.NONE
                    }
                    // Reports the recomputed, unclamped distance, which can exceed
                    // maxPullDistance, and leaves the offset unchanged.
                    listener?.onPull(action, direction, computeDragDistance(this@DragAndPullHandler, event))
                }
            }
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

    enum class Actions {
        DRAG,
        PULL,
        SWIPE,
        RESET
    }

    enum class PullDirection {
        UP, DOWN, NONE
    }

    companion object {


        /**
         * Offset plus the move from the event's oldest batched sample to the current Y, divided by
         * dragScale. For example, offset 40, samples 100 to 160 and dragScale 2 give 70. With no
         * history the result is the offset alone.
         */
        private fun computeDragDistance(handler: DragAndPullHandler, event: MotionEvent): Float {
            val currentY = event.getY(0)
            var dragDist = handler.offset
            if (event.historySize > 0) {
                val initY = event.getHistoricalY(0, 0)
                val distScrolled = currentY - initY
                dragDist = handler.offset + (distScrolled / handler.dragScale)
            }
            return dragDist
        }
    }

    fun interface PullListener {
        fun onPull(action: Actions, pullDirection: PullDirection, distance: Float)
    }
}
