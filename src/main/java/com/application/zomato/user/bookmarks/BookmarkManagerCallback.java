/*
 * Reacts to the bookmark manager finishing a data refresh. It clears the pending-search flag and
 * drops the adapter's load-more row. During a search that is no longer loading, it also switches
 * the page to state 1 and shows the empty view.
 */
package com.application.zomato.user.bookmarks;

public final class BookmarkManagerCallback implements BookmarkManager.BookmarkViewCallback {
    public final BookmarksViewModel viewModel;

    public BookmarkManagerCallback(BookmarksViewModel bookmarksViewModel) {
        this.viewModel = bookmarksViewModel;
    }

    public final void onDataRefreshed() {
        BookmarksViewModel bookmarksViewModel = this.viewModel;
        bookmarksViewModel.isSearchPending = false;
        bookmarksViewModel.notifyPropertyChanged(545);
        this.viewModel.mAdapter.removeLoadMoreItem();
        BookmarksViewModel bookmarksViewModel2 = this.viewModel;
        if (bookmarksViewModel2.isSearching && !bookmarksViewModel2.mRepository.loading2) {
            bookmarksViewModel2.setPageState(1);
            this.viewModel.setEmptyVisible(true);
        }
    }
}
