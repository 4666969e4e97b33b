package com.application.zomato.pro.membership.view

import androidx.recyclerview.widget.RecyclerView
import com.zomato.commons.helpers.KeyboardUtils

// Hides the keyboard on the first scroll after a form field gained focus, then detaches itself.
class FormScrollListener(private val fragment: ProMembershipFragment) : RecyclerView.OnScrollListener() {

    /**
     * Does nothing while the fragment has no live activity, so it may run again on the next
     * scroll.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.runWithActivity {
            KeyboardUtils.hideKeyboard(it)
            recyclerView.removeOnScrollListener(fragment.scrollListener)
        }
    }

}
