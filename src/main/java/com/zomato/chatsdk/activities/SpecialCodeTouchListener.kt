package com.zomato.chatsdk.activities

import android.view.MotionEvent
import android.view.View

/**
 * A null code consumes nothing.
 */
class SpecialCodeTouchListener(private val code: Int?): View.OnTouchListener {
    // Touches are consumed only for the codes -2 and 99
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return when(code) {
            -2 -> true
            99 -> true
            else -> false
        }
    }
}
