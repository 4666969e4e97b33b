/*
 * When a horizontal recycler view receives a touch that starts on empty space, it claims the
 * gesture and lets its parent intercept. All other touches pass through unchanged.
 */
package com.zomato.ui.atomiclib.utils.recyclerview

import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class SushiTouchInterceptor(val recyclerView: SushiRecyclerView) :
    RecyclerView.OnItemTouchListener {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Orientation is read from the attributes held by recyclerView, not from its current
        // layout manager.
        val orientation: Int = RecyclerView.LayoutManager.getProperties(
            recyclerView.ctx,
            recyclerView.attrs,
            recyclerView.defStyleAttr,
            0
        ).orientation
        if (orientation == RecyclerView.HORIZONTAL &&
            rv.findChildViewUnder(e.x, e.y) == null && e.action == MotionEvent.ACTION_DOWN
        ) {
            // Returning true routes the rest of this gesture to onTouchEvent, which ignores it.
            rv.getParent().requestDisallowInterceptTouchEvent(false)
            return true
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
