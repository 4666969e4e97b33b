/*
 * Hides the soft keyboard whenever touches reach the RecyclerView, so scrolling or tapping results
 * dismisses typing, while the touch itself is never consumed.
 */
package com.daldelia.quickdelivery.ui.screens.searchListing.views

import android.content.Context
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView

class KeyboardHidingTouchListener(val searchFragment: SearchListingFragment): RecyclerView.OnItemTouchListener {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val imm: InputMethodManager? = searchFragment.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(rv.windowToken, 0)
        // Returning false leaves every event to the RecyclerView and its children, so hiding
        // repeats on each event it sees, including moves.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
