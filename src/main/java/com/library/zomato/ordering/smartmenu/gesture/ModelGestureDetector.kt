package com.library.zomato.ordering.smartmenu.gesture

import android.view.MotionEvent

/**
 * Touch entry point of the AR model view: every touch event goes to the gesture manager's
 * rotation and scale recognizers.
 */
internal class ModelGestureDetector(private val gestureManager: GestureManager) {

    fun onTouchEvent(event: MotionEvent): Boolean {
        gestureManager.dispatchMotionEvent(event)
        return true
    }
}
