/*
 * Hides the search keyboard on every touch and returns false, so the view still handles the touch.
 */
package com.library.zomato.ordering.menucart.views

import android.view.MotionEvent
import android.view.View

class MenuSearchTouchListener(val searchFragment: MenuSearchFragment) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        searchFragment.hideKeyboard()
        return false
    }
}
