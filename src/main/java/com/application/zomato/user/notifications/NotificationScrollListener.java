package com.application.zomato.user.notifications;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads the next page when the list is scrolled to its last row, while the server reports more
 * and no page request is in flight.
 */
public final class NotificationScrollListener extends RecyclerView.OnScrollListener {
    public final NotificationActivity activity;

    public NotificationScrollListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        NotificationViewModel viewModel = activity.viewModel;
        if (dy <= 0 || viewModel == null || viewModel.loading || !viewModel.hasMore) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            viewModel.loading = true;
            activity.loadNotifications();
        }
    }
}
