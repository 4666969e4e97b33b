package com.zomato.crystal.view

import android.view.MotionEvent

class TouchInterceptListener(private val fragment: CrystalTopFragmentV2) :
    TouchInterceptLayout.TouchEventListener {
    /**
     * Press stops the parent from intercepting, so the map keeps the drag; release lets it
     * intercept again.
     */
    override fun onTouchEvent(event: MotionEvent?) {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                fragment.coordinator?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP -> {
                fragment.coordinator?.requestDisallowInterceptTouchEvent(false)
            }
        }
    }
}
