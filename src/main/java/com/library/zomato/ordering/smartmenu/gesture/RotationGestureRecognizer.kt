/*
 * Creates candidate RotationGestures when a pointer that no gesture has claimed goes down while at
 * least two pointers are on screen.
 */
package com.library.zomato.ordering.smartmenu.gesture

import android.view.MotionEvent

internal class RotationGestureRecognizer(gesturePointersUtility: GesturePointersUtility) : BaseGestureRecognizer<RotationGesture>(gesturePointersUtility) {
    override fun onTouchEvent(event: MotionEvent) {
        if (event.pointerCount < 2) {
            return
        }

        val pointerId = event.getPointerId(event.actionIndex)
        val maskedAction = event.actionMasked

        if ((maskedAction == MotionEvent.ACTION_DOWN || maskedAction == MotionEvent.ACTION_POINTER_DOWN)
            && !pointersUtility.isPointerActive(pointerId)) {
            // Each unclaimed partner gets its own candidate: with pointers 0 and 1 free, pointer 2
            // going down adds the pairs (2, 0) and (2, 1).
            for (i in 0 until event.pointerCount) {
                val otherPointerId = event.getPointerId(i)
                if (otherPointerId == pointerId) continue
                if (pointersUtility.isPointerActive(otherPointerId)) continue

                gestures.add(RotationGesture(pointersUtility, event, otherPointerId))
            }
        }
    }
}
