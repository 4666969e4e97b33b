/*
 * On a scroll while the fragment's activity is valid, it hides the keyboard and detaches the
 * fragment's stored scroll listener; otherwise it does nothing.
 */
package com.application.zomato.gold.newgold.cart.views

import androidx.recyclerview.widget.RecyclerView
import com.zomato.zdatakit.utils.Utils

class GoldCartScrollListener(private val fragment: GoldCartFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dX: Int, dY: Int) {
        if (!Utils.isActivityInvalid(fragment.activity)) {
            fragment.listener?.hideKeyboard(null)
            recyclerView.removeOnScrollListener(fragment.scrollListener)
        }
    }
}
