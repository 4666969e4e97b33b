package com.zomato.crystal.view

import android.view.MotionEvent

/**
 * Lets the touch container's parent intercept touches again at the start and end of each gesture.
 */
class CrystalTopTouchListener(val fragment: CrystalTopFragmentV2) :
    TouchInterceptLayout.TouchEventListener {
    override fun onTouchEvent(event: MotionEvent?) {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Passing false clears any earlier disallow request, so parent scrolling works
                // from the first touch.
                fragment.coordinator?.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_UP -> {
                fragment.coordinator?.requestDisallowInterceptTouchEvent(false)
            }
        }
    }

}
