/*
 * Applies bookmark loading events to the BookmarksViewModel: a reset adds a load-more row and
 * starts refreshing, an append turns the newly loaded wishlist entries into rows, and an error
 * removes the load-more row and stops refreshing.
 */
package com.application.zomato.user.bookmarks

import com.application.zomato.newRestaurant.models.RestaurantItemRVData
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter

class BookmarkLoadCallback(@JvmField val viewModel: BookmarksViewModel) : BookmarkManager.BookmarkLoadListener {
    override fun onReset() {
        viewModel.mAdapter?.addLoadMoreWhenReady()

        viewModel.setRefreshing(true)
    }

    override fun onAppended() {
        if (viewModel.mAdapter == null) return
        viewModel.mAdapter?.removeLoadMoreItem()
        val repository = viewModel.mRepository
        // Only entries from offset onward are new; e.g. 25 wishlist items with offset 20 give 5
        // rows, from indexes 20 to 24.
        val data = ArrayList<RestaurantItemRVData>(
            repository.wishlistItems.size - repository.offset
        )
        for (i in repository.offset until repository.wishlistItems.size) {
            data.add(RestaurantItemRVData(repository.wishlistItems[i]))
        }
        if (!ListUtils.isNullOrEmpty(data)) {
            HelperAdapter.addItemsToEnd(viewModel.mAdapter!!, data)
        }
        viewModel.setRefreshing(false)
    }

    override fun onError() {
        viewModel.mAdapter?.removeLoadMoreItem()
        viewModel.setRefreshing(false)
    }
}
