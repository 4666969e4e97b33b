package com.facebook.internal

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Shrunk R8 dispatcher (app branches only): the touch listener of the filter sheets'
 * containerTouchLayer (kind 1: FilterV14Fragment, kind 2: DiningFilterFragment). The layer sits over
 * the container list and swallows the touches it gets, so they don't reach the views under it.
 */
class b0(private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = when (kind) {
        1, 2 -> true
        else -> false
    }
}
