/*
 * Load-more row holder for the home list whose error, loading and reset overrides have empty
 * bodies.
 */
package com.library.zomato.ordering.home

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder

class HomeListViewHolder(viewGroup: ViewGroup) : LoadMoreViewHolder(viewGroup) {
    override fun showError(data: Any?, from: String?) {}

    override fun showLoading(data: Any?) {}

    override fun resetState() {

    }

    companion object{
    }
}
