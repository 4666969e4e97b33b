package com.application.zomato.user.bookmarks

import com.application.zomato.newRestaurant.models.RestaurantItemRVData
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter

/**
 * Drives the adapter loader and refresh state for paged bookmark loading.
 */
class BookmarkLoadCallback(@JvmField val viewModel: BookmarksViewModel) : BookmarkManager.BookmarkLoadListener {
    override fun onLoading() {
        viewModel.adapter?.addLoader()

        viewModel.setRefreshing(true)
    }

    override fun onSuccess() {
        // Without an adapter nothing can be added, and refreshing is left as it is.
        if (viewModel.adapter == null) return
        viewModel.adapter?.removeLoader()
        val repository = viewModel.repository
        // Only items from newItemsStart onward are new; e.g. 25 items with start 20 gives 5 rows.
        val data = ArrayList<RestaurantItemRVData>(
            repository.allItems.size - repository.newItemsStart
        )
        for (i in repository.newItemsStart until repository.allItems.size) {
            data.add(RestaurantItemRVData(repository.allItems[i]))
        }
        // An empty page adds nothing but still ends the refresh.
        if (!ListUtils.isNullOrEmpty(data)) {
            HelperAdapter.addItemsToEnd(viewModel.adapter!!, data)
        }
        viewModel.setRefreshing(false)
    }

    override fun onFailure() {
        viewModel.adapter?.removeLoader()
        viewModel.setRefreshing(false)
    }
}
