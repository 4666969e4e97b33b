/*
 * Records which touch pointer ids a gesture has already claimed, and keeps the display metrics
 * used for physical distance thresholds. The companion converts a pointer's position in a
 * MotionEvent into a vector whose z is 0.
 */
package com.library.zomato.ordering.smartmenu.gesture

import android.util.DisplayMetrics
import android.view.MotionEvent

class GesturePointersUtility(val displayMetrics: DisplayMetrics) {

    companion object {
        fun toPointerVector(motionEvent: MotionEvent, pointerId: Int): Vector3 {
            // The id is mapped to its index in this particular event, because indices can shift
            // between events while ids stay fixed.
            val pointerIndex = motionEvent.findPointerIndex(pointerId)
            return create(
                motionEvent.getX(pointerIndex),
                motionEvent.getY(pointerIndex),
                0f
            )
        }
    }

    val activePointers = HashSet<Int>()

    fun isPointerActive(pointerId: Int): Boolean {
        return activePointers.contains(pointerId)
    }

    fun addPointer(pointerId: Int) {
        if (!isPointerActive(pointerId)) {
            activePointers.add(pointerId)
        }
    }
}
