package com.application.zomato.user.bookmarks;

import android.view.View;

import com.zomato.commons.network.utils.NetworkUtils;

/**
 * Retry of the bookmarks page's no-content view. Like the first load, it asks the manager to load
 * only while the network is available; offline the page stays on the empty view in state 0.
 */
public final class BookmarksRefreshListener implements View.OnClickListener {
    public final BookmarksViewModel viewModel;

    public BookmarksRefreshListener(BookmarksViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.isNetworkAvailable()) {
            viewModel.mRepository.refresh();
            return;
        }
        viewModel.setPageState(0);
    }
}
