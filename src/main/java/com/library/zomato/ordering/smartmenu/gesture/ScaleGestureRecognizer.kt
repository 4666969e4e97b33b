/*
 * Works like the rotation recognizer but creates PinchGesture candidates, each pairing the pointer
 * that just went down with one other unclaimed pointer.
 */
package com.library.zomato.ordering.smartmenu.gesture

import android.view.MotionEvent

internal class ScaleGestureRecognizer(gesturePointersUtility: GesturePointersUtility) : BaseGestureRecognizer<PinchGesture>(gesturePointersUtility) {
    override fun onTouchEvent(event: MotionEvent) {
        if (event.pointerCount < 2) {
            return
        }

        val pointerId = event.getPointerId(event.actionIndex)
        val maskedAction = event.actionMasked

        if ((maskedAction == MotionEvent.ACTION_DOWN || maskedAction == MotionEvent.ACTION_POINTER_DOWN)
            && !pointersUtility.isPointerActive(pointerId)) {
            // Each unclaimed partner yields a candidate, so when three free pointers go down in
            // turn, the third one leaves two pinches that share the newest pointer.
            for (i in 0 until event.pointerCount) {
                val otherPointerId = event.getPointerId(i)
                if (otherPointerId == pointerId) continue
                if (pointersUtility.isPointerActive(otherPointerId)) continue

                gestures.add(PinchGesture(pointersUtility, event, otherPointerId))
            }
        }
    }
}
