/*
 * Connects the search bar to the bookmarks view model. Typing non-blank text while online switches
 * the view model into search mode and clears the list. It then cancels any pending request and
 * starts a fresh search from 0. Clearing the text leaves search mode and restores the cached
 * wishlist or the empty state; the other search bar events are ignored.
 */
package com.application.zomato.user.bookmarks;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.CustomUserBeenThereData;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.atomiclib.data.tooltip.ToolTipDataContainerHolder;
import com.zomato.ui.atomiclib.molecules.VSearchBar;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class SearchBarListener implements VSearchBar.SearchBarListener {
    public final BookmarksViewModel viewModel;

    @Override
    public final void onActionItemClicked(ActionItemData actionItemData) {
    }

    @Override
    public final void onMicClicked() {
    }

    @Override
    public final void onRightContainerCleared() {
    }

    @Override
    public final void onShowTooltip(@NonNull FrameLayout frameLayout, @NonNull ToolTipDataContainerHolder toolTipDataContainerHolder) {
    }

    @Override
    public final void onTextChangeStarted() {
    }

    @Override
    public final void onTextDeleted(String text) {
    }

    /**
     * Cancels the manager's pending request before restoring the wishlist. With no cached
     * bookmarks, the empty state is turned on instead and the adapter keeps its current rows.
     */
    @Override
    public final void onSearchTextCleared(@NotNull String text) {
        BookmarksViewModel bookmarksViewModel = this.viewModel;
        bookmarksViewModel.isSearchPending = false;
        bookmarksViewModel.notifyPropertyChanged(545);
        bookmarksViewModel.setEmptyVisible(false);
        bookmarksViewModel.isSearching = false;
        bookmarksViewModel.mRepository.cancelPendingRequest();
        ArrayList<CustomUserBeenThereData> bookmarks = bookmarksViewModel.mRepository.getWishlistItems();
        if (ListUtils.isNullOrEmpty(bookmarks)) {
            bookmarksViewModel.setEmptyState(true);
        } else {
            bookmarksViewModel.mAdapter.replaceItems(bookmarks);
        }
    }

    public SearchBarListener(BookmarksViewModel bookmarksViewModel) {
        this.viewModel = bookmarksViewModel;
    }

    @Override
    public final void onTextChanged(@NotNull String text) {
        // Text is trimmed first, so whitespace-only input such as three spaces does nothing.
        // Typing while offline is also ignored and leaves the current mode unchanged.
        text = text.trim();
        if (text.length() > 0) {
            BookmarksViewModel bookmarksViewModel = this.viewModel;
            if (NetworkUtils.isNetworkAvailable()) {
                bookmarksViewModel.isSearching = true;
                if (bookmarksViewModel.mAdapter.getItemCount() > 0) {
                    bookmarksViewModel.mAdapter.clearItems();
                }
                bookmarksViewModel.setEmptyVisible(false);
                bookmarksViewModel.mRepository.cancelPendingRequest();
                bookmarksViewModel.mRepository.search(0, text, false);
            }
        }
    }
}
