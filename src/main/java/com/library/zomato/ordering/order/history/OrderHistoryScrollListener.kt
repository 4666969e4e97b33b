/*
 * Endless-scroll hook that asks the fragment's presenter to load the requested page, but only
 * while the presenter reports more pages; with no presenter the request is dropped.
 */
package com.library.zomato.ordering.order.history

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.android.helpers.EndlessScrollListener

class OrderHistoryScrollListener(layoutManager: LinearLayoutManager, private val fragment: OrderHistoryFragment) :
    EndlessScrollListener(layoutManager) {
    override fun onLoadMore(
        page: Int,
        view: RecyclerView,
    ) {
        fragment.presenter?.let {
            if (it.hasMore) {
                it.loadOrderPage(page)
            }
        }
    }
}
