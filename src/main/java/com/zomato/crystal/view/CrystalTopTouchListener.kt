package com.zomato.crystal.view

import android.view.MotionEvent

/**
 * Stops the touch container's parent from intercepting at the start of each gesture and lets it
 * intercept again at the end.
 */
class CrystalTopTouchListener(val fragment: CrystalTopFragmentV2) :
    TouchInterceptLayout.TouchEventListener {
    override fun onTouchEvent(event: MotionEvent?) {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Passing true keeps the parent from stealing the drag, so the map can be panned.
                fragment.coordinator?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP -> {
                fragment.coordinator?.requestDisallowInterceptTouchEvent(false)
            }
        }
    }

}
