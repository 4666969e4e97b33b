/*
 * Click handler that asks the shared bookmark manager to refresh when a network is available.
 * Offline clicks do nothing and leave the screen unchanged.
 */
package com.application.zomato.user.bookmarks;

import android.view.View;

import com.zomato.commons.network.utils.NetworkUtils;

public final class SearchClickListener implements View.OnClickListener {
    public final BookmarksViewModel viewModel;

    public SearchClickListener(BookmarksViewModel bookmarksViewModel) {
        this.viewModel = bookmarksViewModel;
    }

    @Override
    public final void onClick(View view) {
        if (NetworkUtils.isNetworkAvailable()) {
            this.viewModel.mRepository.refresh();
        }
    }
}
