package com.library.zomato.ordering.menucart.views

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Set on the customisation list: a touch on the list takes the focus off the instruction field
 * (BaseMenuCustomizationFragment.clearEditTextFocus). The touch is never consumed, so scrolling
 * and clicks work as before.
 */
class CustomisationTouchListener(private val fragment: BaseMenuCustomizationFragment) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            fragment.clearEditTextFocus()
        }
        return false
    }
}
