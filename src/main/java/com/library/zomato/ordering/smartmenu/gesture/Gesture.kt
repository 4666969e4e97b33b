package com.library.zomato.ordering.smartmenu.gesture

import android.view.MotionEvent

/**
 * T is the subclass itself, so listeners receive the concrete gesture through getGesture().
 */
abstract class Gesture<T : Gesture<T>>(val pointersUtility: GesturePointersUtility) {

    var started = false
    var cancelled = false
    var finished = false

    var listener: GestureLifecycleListener<T>? = null

    // returns true once the motion events show that this gesture has started
    abstract fun shouldStart(motionEvent: MotionEvent): Boolean

    // claim the pointers involved in this gesture
    abstract fun claimPointers(motionEvent: MotionEvent)

    // evaluate this event, returns true if some event of this gesture was actually handled
    abstract fun onMove(motionEvent: MotionEvent): Boolean

    abstract fun getGesture(): T

    protected abstract fun onFinish()

    protected abstract fun onReset()

    /**
     * cancel runs the same finish path after resetting, so a started gesture still reaches
     * onGestureFinished.
     */
    fun cancel() {
        onReset()
        finish()
    }

    /**
     * finished is set even if the gesture never started, so recognizers can drop it. onFinish and
     * the listener run only once started is true.
     */
    fun finish() {
        finished = true
        if (started) {
            onFinish()
            listener?.onGestureFinished(getGesture())
        }
    }

    interface GestureLifecycleListener<T : Gesture<T>> {
        fun onGestureFinished(gesture: T)
        fun onGestureCancelled(gesture: T)
    }
}
