/*
 * Holds the drag state that DragTouchListener and HeightTrackingListener share: the accumulated
 * offset and the view height. Both values are passed to the OnDragListener with each action. The
 * two lambdas control which pull direction is allowed, and both default to false.
 */
package com.calvizo.calvizoCommonsKit.ui.animation.common

import android.view.MotionEvent
import com.calvizo.calvizoCommonsKit.ui.snippets.autoSwitchCategoryCard.PullDirection

class DragAndPullHandler(
    val maxDistance: Float,
    val dragSensitivity: Float,
    val swipeThresholdRatio: Float,
    val shouldMoveUp: () -> Boolean = { false },
    val shouldMoveDown: () -> Boolean = { false }
) {
    enum class Actions {
        DRAG,
        PULL,
        SWIPE,
        RESET,
    }

    var offset = 0f
    var viewHeight: Int = 0

    var listener: OnDragListener? = null

    interface OnDragListener {
        fun onAction(
            action: Actions,
            direction: PullDirection,
            offset: Float,
            viewHeight: Int
        )
    }

    companion object {
        // Current offset plus the latest vertical movement, scaled down by the drag sensitivity
        fun computeOffset(handler: DragAndPullHandler, e: MotionEvent): Float {
            val y0 = e.getY(0)
            return handler.offset + if (e.historySize > 0) {
                // Only the earliest historical sample is used. With offset 20, y 310, earliest
                // history y 300 and sensitivity 2, the result is 25. Without history, the offset
                // is returned unchanged.
                val deltaY0 = y0 - e.getHistoricalY(0, 0)
                deltaY0 / handler.dragSensitivity
            } else {
                0f
            }
        }
    }
}
