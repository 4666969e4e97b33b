package com.zomato.crystal.view

import android.view.MotionEvent

class TouchInterceptListener(private val fragment: CrystalTopFragmentV2) :
    TouchInterceptLayout.TouchEventListener {
    /**
     * On both press and release the parent is allowed to intercept again, so a disallow flag set
     * mid-gesture never outlasts the gesture.
     */
    override fun onTouchEvent(event: MotionEvent?) {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                fragment.coordinator?.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_UP -> {
                fragment.coordinator?.requestDisallowInterceptTouchEvent(false)
            }
        }
    }
}
