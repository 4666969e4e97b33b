/*
 * Base for recognizers that turn touch events into gestures of one type. It holds the gestures in
 * progress and the listeners to notify. removeFinishedGestures drops every gesture whose finished
 * flag is set.
 */
package com.library.zomato.ordering.smartmenu.gesture

import android.view.MotionEvent

abstract class BaseGestureRecognizer<T : Gesture<T>>(protected val pointersUtility: GesturePointersUtility) {

    val gestures = ArrayList<T>()
    val listeners = ArrayList<GesturesListener<T>>()

    abstract fun onTouchEvent(motionEvent: MotionEvent)

    fun removeFinishedGestures() {
        gestures.removeIf { it.finished }
    }

    interface GesturesListener<T : Gesture<T>> {
        fun onGestureDone(gesture: T)
    }
}
