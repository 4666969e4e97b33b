/*
 * Clears the tab view model's pending-refresh flag on each touch event offered to the listener,
 * returning false so none is intercepted.
 */
package com.library.zomato.ordering.menucart.views

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class MenuTabTouchListener(val fragment: MenuTabFragment): RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        fragment.viewModel?.let {
            it.hasPendingRefresh = false
        }
        return false
    }
}
