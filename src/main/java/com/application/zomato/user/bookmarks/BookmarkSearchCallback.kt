/*
 * Handles bookmark search replies by storing the hits and their total on the BookmarkManager, then
 * updating the adapter and empty state through the state listener's BookmarksViewModel. With
 * append set, a reply adds a page to searchResults; without it, the reply replaces them. A set
 * cancelled flag swallows one failure.
 */
package com.application.zomato.user.bookmarks

import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.restaurantkit.newRestaurant.v14respage.models.CustomUserBeenThereData
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter
import retrofit2.Call
import retrofit2.Response

class BookmarkSearchCallback(
    @JvmField val viewModel: BookmarkManager,
    @JvmField val append: Boolean
) : APICallback<BookmarkSearchResponse>() {
    override fun onFailureImpl(call: Call<BookmarkSearchResponse>?, t: Throwable?) {
        // Cleared before any other check, so it is reset on every failure, suppressed or not.
        viewModel.loading2 = false
        // A pending suppression consumes this failure instead of reporting it
        if (viewModel.cancelled) {
            viewModel.cancelled = false
            return
        }
        if (viewModel.stateListener != null) {
            (viewModel.stateListener as BookmarkManagerCallback).onDataRefreshed()
        }
    }

    override fun onResponseImpl(
        call: Call<BookmarkSearchResponse>,
        response: Response<BookmarkSearchResponse>
    ) {
        viewModel.loading2 = false
        val body = response.body()
        // A failed status, a null body or null wishlists all end as a plain refresh, leaving
        // resultCount and searchResults unchanged.
        if (!response.isSuccessful ||
            body == null || body.wishlists == null
        ) {
            if (viewModel.stateListener != null) {
                (viewModel.stateListener as BookmarkManagerCallback).onDataRefreshed()
            }
            return
        }

        viewModel.resultCount = body.numFound
        // The count is kept even with no state listener, but then neither the results nor the
        // screen are updated.
        if (viewModel.stateListener == null) return
        if (append) {
            viewModel.searchResults.addAll(body.wishlists)
            val bookmarksViewModel = (viewModel.stateListener as BookmarkManagerCallback).viewModel
            bookmarksViewModel.isSearchPending = false
            // refresh the bound progress state
            bookmarksViewModel.notifyPropertyChanged(545)
            // The adapter changes only while search mode is on; otherwise only the pending flag
            // and progress state change.
            if (bookmarksViewModel.isSearching) {
                bookmarksViewModel.mAdapter.removeLoadMoreItem()
                if (bookmarksViewModel.mRepository.newItems.size != 0) {
                    bookmarksViewModel.setEmptyVisible(false)
                    val adapter = bookmarksViewModel.mAdapter
                    val list: ArrayList<CustomUserBeenThereData> = bookmarksViewModel.mRepository.newItems
                    HelperAdapter.addItemsToEnd(adapter!!, list)
                    return
                }
                // Reached when newItems is empty; e.g. resultCount 12 keeps the current rows, and
                // only a count of 0 switches to page state 2 with the empty view.
                if (bookmarksViewModel.mRepository.resultCount == 0) {
                    bookmarksViewModel.setPageState(2)
                    bookmarksViewModel.setEmptyVisible(true)
                }
            }
            return
        }

        // searchResults is allocated on first use with the reply's size, then cleared so a
        // non-append reply drops earlier pages.
        if (viewModel.searchResults == null) {
            viewModel.searchResults = ArrayList(body.wishlists.size)
        }
        viewModel.searchResults.clear()
        viewModel.searchResults.addAll(body.wishlists)
        val bookmarksViewModel = (viewModel.stateListener as BookmarkManagerCallback).viewModel
        bookmarksViewModel.isSearchPending = false
        // refresh the bound progress state
        bookmarksViewModel.notifyPropertyChanged(545)
        if (bookmarksViewModel.isSearching) {
            bookmarksViewModel.mAdapter.removeLoadMoreItem()
            val manager = bookmarksViewModel.mRepository
            // Rows need both a nonzero count and a non-empty searchItems; a count of 0 shows the
            // empty state even if searchItems has entries.
            if (manager.resultCount != 0 && !ListUtils.isNullOrEmpty(manager.searchItems)) {
                bookmarksViewModel.mAdapter.setItems(bookmarksViewModel.mRepository.searchItems)
                bookmarksViewModel.setEmptyVisible(false)
                return
            }
            bookmarksViewModel.setPageState(2)
            bookmarksViewModel.setEmptyVisible(true)
        }
    }
}
