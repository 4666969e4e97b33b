/*
 * Ties a bookmarks view model to the repository, which stores it as its wishlist listener.
 */
package com.application.zomato.user.bookmarks;

public final class BookmarkCallbacks implements BookmarkManager.DataCallback {
    public final BookmarksViewModel viewModel;

    public BookmarkCallbacks(BookmarksViewModel bookmarksViewModel) {
        this.viewModel = bookmarksViewModel;
    }
}
