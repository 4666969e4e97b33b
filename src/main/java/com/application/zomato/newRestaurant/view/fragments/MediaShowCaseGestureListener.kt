/*
 * Toggles the showcase fragment's mute state on every single tap and returns true to mark the tap
 * as consumed.
 */
package com.application.zomato.newRestaurant.view.fragments

import android.view.GestureDetector
import android.view.MotionEvent

class MediaShowCaseGestureListener(private val fragment : MediaShowCaseFragment) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(event: MotionEvent): Boolean {
        fragment.toggleMute()
        return true
    }
}
