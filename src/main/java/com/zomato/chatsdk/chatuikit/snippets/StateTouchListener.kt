package com.zomato.chatsdk.chatuikit.snippets

import android.view.MotionEvent
import android.view.View

/**
 * A new listener is set on each state change. States -2 and 99 consume every touch; null and all
 * other states pass touches on.
 */
internal class StateTouchListener(private val state: Int?) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return if (state != null && (state == -2 || state == 99)) {
            // Consume touches so the seek bar cannot be dragged in these states.
            true
        } else {
            false
        }
    }
}
