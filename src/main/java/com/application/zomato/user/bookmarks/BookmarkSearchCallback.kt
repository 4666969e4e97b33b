package com.application.zomato.user.bookmarks

import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.restaurantkit.newRestaurant.v14respage.models.CustomUserBeenThereData
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter
import retrofit2.Call
import retrofit2.Response

/**
 * Handles one bookmark search page; append adds results to the existing list, otherwise they
 * replace it.
 */
class BookmarkSearchCallback(
    @JvmField val viewModel: BookmarkManager,
    @JvmField val append: Boolean
) : APICallback<BookmarkSearchResponse>() {
    override fun onFailureImpl(call: Call<BookmarkSearchResponse>?, t: Throwable?) {
        // Loading is cleared before anything else so a suppressed error still ends the request.
        viewModel.isLoading = false
        // A pending suppression consumes this failure instead of reporting it
        if (viewModel.suppressNextError) {
            viewModel.suppressNextError = false
            return
        }
        if (viewModel.viewCallback != null) {
            (viewModel.viewCallback as BookmarkManagerCallback).onDataRefreshed()
        }
    }

    override fun onResponseImpl(
        call: Call<BookmarkSearchResponse>,
        response: Response<BookmarkSearchResponse>
    ) {
        viewModel.isLoading = false
        val body = response.body()
        // A failed HTTP status, missing body or missing results list all end in a plain refresh
        // with no data change.
        if (!response.isSuccessful ||
            body == null || body.results() == null
        ) {
            if (viewModel.viewCallback != null) {
                (viewModel.viewCallback as BookmarkManagerCallback).onDataRefreshed()
            }
            return
        }

        viewModel.totalCount = body.totalResults()
        // Total count is stored even when no view is attached, so a later view sees it.
        if (viewModel.viewCallback == null) return
        if (append) {
            // In append mode the bookmarks list must already exist; only the replace path creates
            // it.
            viewModel.bookmarks.addAll(body.results())
            val bookmarksViewModel = (viewModel.viewCallback as BookmarkManagerCallback).viewModel
            bookmarksViewModel.showProgress = false
            // refresh the bound progress state
            bookmarksViewModel.notifyPropertyChanged(545)
            if (bookmarksViewModel.isViewReady) {
                bookmarksViewModel.adapter!!.removeLoader()
                // Appended rows go to the end of the adapter; the empty state shows only when
                // nothing was appended and the total is zero.
                if (bookmarksViewModel.repository.appendedRvData().size != 0) {
                    bookmarksViewModel.setEmptyViewVisible(false)
                    val adapter = bookmarksViewModel.adapter
                    val list: ArrayList<CustomUserBeenThereData> = bookmarksViewModel.repository.appendedRvData()
                    HelperAdapter.addItemsToEnd(adapter!!, list)
                    return
                }
                if (bookmarksViewModel.repository.totalCount == 0) {
                    bookmarksViewModel.setEmptyStateType(2)
                    bookmarksViewModel.setEmptyViewVisible(true)
                }
            }
            return
        }

        // Sized from the first page so the replace path never works on a null list.
        if (viewModel.bookmarks == null) {
            viewModel.bookmarks = ArrayList(body.results().size)
        }
        viewModel.bookmarks.clear()
        viewModel.bookmarks.addAll(body.results())
        val bookmarksViewModel = (viewModel.viewCallback as BookmarkManagerCallback).viewModel
        bookmarksViewModel.showProgress = false
        // refresh the bound progress state
        bookmarksViewModel.notifyPropertyChanged(545)
        if (bookmarksViewModel.isViewReady) {
            bookmarksViewModel.adapter!!.removeLoader()
            val manager = bookmarksViewModel.repository
            // Shows the empty state when the total is zero or there are no rows to show, even if
            // the body had results.
            if (manager.totalCount != 0 && !ListUtils.isNullOrEmpty(manager.allRvData())) {
                bookmarksViewModel.adapter!!.setItems(bookmarksViewModel.repository.allRvData())
                bookmarksViewModel.setEmptyViewVisible(false)
                return
            }
            bookmarksViewModel.setEmptyStateType(2)
            bookmarksViewModel.setEmptyViewVisible(true)
        }
    }
}
