/*
 * Turns vertical touch gestures on a RecyclerView into drag, pull and swipe actions, but only once
 * the list cannot scroll further in the allowed direction. onInterceptTouchEvent claims a move
 * only after the computed offset goes past 10 in either direction. After that, onTouchEvent clamps
 * the offset, stores it in the shared handler and reports DRAG on each move. On release or cancel,
 * the stored offset and a freshly computed offset are compared against swipeThresholdRatio times
 * maxDistance to choose between SWIPE and PULL.
 */
package com.calvizo.calvizoCommonsKit.ui.animation.common

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.calvizo.calvizoCommonsKit.ui.animation.common.DragAndPullHandler.Actions
import com.calvizo.calvizoCommonsKit.ui.snippets.autoSwitchCategoryCard.PullDirection

class DragTouchListener(
    private val handler: DragAndPullHandler,
) : RecyclerView.OnItemTouchListener {

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        when (e.action) {
            MotionEvent.ACTION_MOVE -> {
                DragAndPullHandler.computeOffset(handler, e).run {
                    when {
                        // An upward pull is tracked only while the list cannot scroll further up.
                        // The offset is floored at 0 and capped at maxDistance: with maxDistance
                        // 200, 250 becomes 200 and -5 becomes 0.
                        handler.shouldMoveUp() && !rv.canScrollVertically(-1) -> {
                            (if (this < 0f) 0f else this).coerceAtMost(handler.maxDistance)
                                .also { handler.offset = it }
                                .also {
                                    handler.listener?.onAction(
                                        action = Actions.DRAG,
                                        direction = PullDirection.UP,
                                        offset = it,
                                        viewHeight = handler.viewHeight
                                    )
                                }
                        }

                        // This is the mirror case: the offset is capped at 0 and floored at minus
                        // maxDistance.
                        handler.shouldMoveDown() && !rv.canScrollVertically(1) -> {
                            (if (this > 0f) 0f else this).coerceAtLeast(-1 * handler.maxDistance)
                                .also { handler.offset = it }
                                .also {
                                    handler.listener?.onAction(
                                        action = Actions.DRAG,
                                        direction = PullDirection.DOWN,
                                        offset = it,
                                        viewHeight = handler.viewHeight
                                    )
                                }
                        }

                        else -> Unit
                    }
                }
            }


            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                val workingOffset = DragAndPullHandler.computeOffset(handler, e)
                val swipeThreshold = handler.swipeThresholdRatio * handler.maxDistance

                val finalOffset = handler.offset

                val eventToBeUsed: Actions
                val dir: PullDirection

                when {
                    // Example: ratio 0.5 and maxDistance 200 give a threshold of 100. A stored
                    // offset of 80 whose computed offset reaches 120 counts as an upward swipe,
                    // while 90 falls back to PULL UP.
                    finalOffset > 0f && workingOffset > swipeThreshold -> {
                        eventToBeUsed = Actions.SWIPE
                        dir = PullDirection.UP
                    }

                    finalOffset < 0f && workingOffset < -1 * swipeThreshold -> {
                        eventToBeUsed = Actions.SWIPE
                        dir = PullDirection.DOWN
                    }

                    else -> {
                        eventToBeUsed = Actions.PULL
                        // A stored offset of exactly zero means no drag was recorded, so the
                        // direction is NONE.
                        dir = when {
                            finalOffset > 0f -> PullDirection.UP
                            finalOffset < 0f -> PullDirection.DOWN
                            else -> PullDirection.NONE
                        }
                    }
                }
                // The reported offset is the unclamped computed value, not the clamped stored one,
                // and handler.offset is left as it was.
                handler.listener?.onAction(
                    action = eventToBeUsed,
                    direction = dir,
                    offset = workingOffset,
                    viewHeight = handler.viewHeight
                )
            }

            else -> Unit
        }
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        return when (e.action) {
            MotionEvent.ACTION_MOVE -> {
                val workingOffset = DragAndPullHandler.computeOffset(handler, e)
                (handler.shouldMoveUp() && !rv.canScrollVertically(-1) && workingOffset > 10) ||
                        (handler.shouldMoveDown() && !rv.canScrollVertically(1) && workingOffset < -10)
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                val workingOffset = DragAndPullHandler.computeOffset(handler, e)
                val swipeThreshold = handler.swipeThresholdRatio * handler.maxDistance

                val finalOffset = handler.offset
                // Returns true only for the same swipe condition that onTouchEvent uses when
                // choosing SWIPE.
                finalOffset > 0f && workingOffset > swipeThreshold ||
                        finalOffset < 0f && workingOffset < -1 * swipeThreshold
            }

            else -> false
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
