/*
 * Feeds each MotionEvent through a rotation recognizer and then a scale recognizer that share one
 * GesturePointersUtility, so a pointer claimed by a gesture of either kind counts as active for
 * both. For each recognizer, dispatch lets it add candidate gestures, runs every gesture against
 * the event, starts those whose shouldStart passes, and then drops the finished ones.
 */
package com.library.zomato.ordering.smartmenu.gesture

import android.util.DisplayMetrics
import android.view.MotionEvent

internal class GestureManager(displayMetrics: DisplayMetrics) {
    val recognizers = ArrayList<BaseGestureRecognizer<*>>()
    val scaleRecognizer: ScaleGestureRecognizer
    val rotationRecognizer: RotationGestureRecognizer
    init {
        val pointersUtility = GesturePointersUtility(displayMetrics)
        // Rotation is added to the list first, so on each event its gestures get the chance to
        // claim pointers before the scale recognizer sees them.
        rotationRecognizer = RotationGestureRecognizer(pointersUtility)
        recognizers.add(rotationRecognizer)
        scaleRecognizer = ScaleGestureRecognizer(pointersUtility)
        recognizers.add(scaleRecognizer)
    }
    fun dispatchMotionEvent(event: MotionEvent) {
        for (recognizer in recognizers) {
            dispatch(recognizer, event)
        }
    }

    private fun <T : Gesture<T>> dispatch(recognizer: BaseGestureRecognizer<T>, event: MotionEvent) {
        run {
            recognizer.onTouchEvent(event)
            for (gesture in recognizer.gestures) {
                if (gesture.started || !gesture.shouldStart(event)) {
                    gesture.cancelled = false
                    if (gesture.started && gesture.onMove(event)) {
                        gesture.listener?.onGestureCancelled(gesture.getGesture())
                    }
                } else {
                    gesture.started = true
                    gesture.cancelled = true
                    gesture.claimPointers(event)
                }
                if (gesture.cancelled) {
                    for (listener in recognizer.listeners) {
                        listener.onGestureDone(gesture)
                    }
                }
            }

            // This runs after every gesture has seen the event, so nothing is removed while the
            // list is being iterated.
            recognizer.removeFinishedGestures()
        }
    }
}
