package com.zomato.crystal.view

import android.view.MotionEvent

/**
 * Same behaviour as CrystalTopTouchListener: interception by the parent is stopped on down and
 * re-enabled on up events.
 */
class CrystalTopTouchInterceptListener(val fragment: CrystalTopFragmentV2) :
    TouchInterceptLayout.TouchEventListener {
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
