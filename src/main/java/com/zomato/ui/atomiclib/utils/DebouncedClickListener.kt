/*
 * Accepts a click only when enough uptime has passed since the last accepted click. Because
 * lastClickTime lives in the companion object, every instance shares it, so a click on one view
 * also suppresses clicks on others.
 */
package com.zomato.ui.atomiclib.utils

import android.os.SystemClock
import android.view.View

abstract class DebouncedClickListener(private val debounceInterval: Long) : View.OnClickListener {
    companion object {
        private var lastClickTime: Long = -1
    }

    override fun onClick(clickedView: View) {
        val currentTime = SystemClock.uptimeMillis()
        // -1 means no click has been accepted yet. With an interval of 500 and an accepted click
        // at 1000, a click at 1500 is dropped and one at 1501 is accepted.
        if (lastClickTime == -1L || currentTime - lastClickTime > debounceInterval) {
            lastClickTime = currentTime
            onDebouncedClick(clickedView)
        }
    }

    abstract fun onDebouncedClick(view: View)
}
