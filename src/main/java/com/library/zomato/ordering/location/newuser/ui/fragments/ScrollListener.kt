package com.library.zomato.ordering.location.newuser.ui.fragments

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Touch listener of the address list that sits over the map: while the list can still scroll,
 * a touch that starts on it keeps the parents (sheet, map) from taking the gesture, so the drag
 * scrolls the list. The listener never consumes the touch itself.
 */
class ScrollListener : RecyclerView.OnItemTouchListener {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            val canScroll = rv.canScrollVertically(-1) || rv.canScrollVertically(1)
            rv.parent?.requestDisallowInterceptTouchEvent(canScroll)
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
}
