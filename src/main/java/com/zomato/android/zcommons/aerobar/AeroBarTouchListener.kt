package com.zomato.android.zcommons.aerobar

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Pauses the holder's auto-scroll while a finger is on the pager and schedules it again when the
 * touch ends; the touch itself is left to the pager.
 */
class AeroBarTouchListener(val holder: AeroBarViewHolder) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                holder.isUserInteracting = true
                holder.viewPager.removeCallbacks(holder.autoScrollTask)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                holder.isUserInteracting = false
                holder.viewPager.removeCallbacks(holder.autoScrollTask)
                holder.viewPager.postDelayed(holder.autoScrollTask, holder.autoScrollDelay.toLong())
            }
        }
        return false
    }
}
