package com.library.zomato.ordering.menucart.views

import androidx.recyclerview.widget.RecyclerView

/**
 * Full-page cart list scroll: the restaurant header's content shows only while the list is at its
 * top, and the drag state is passed on for the overlay elevation.
 */
class CartScrollListener(private val fragment: BaseCartFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.updateResHeaderVisibility(recyclerView.scrollState, !recyclerView.canScrollVertically(-1))
    }
}
