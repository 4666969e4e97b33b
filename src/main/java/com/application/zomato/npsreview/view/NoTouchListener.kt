package com.application.zomato.npsreview.view

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Takes every touch on its view, so nothing beneath the view receives it. source only tells the
 * screens that set it apart.
 */
class NoTouchListener(val source: Int = 0) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = true
}
