/*
 * Claims every touch event on its view by returning true, swallowing it.
 */
package com.zomato.android.zcommons.referralScratchCard.gamesnippet

import android.view.MotionEvent
import android.view.View

class ConsumeTouchListener : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }
}
