package com.application.zomato.user.notifications;

import com.application.zomato.R;
import com.application.zomato.data.ZNotificationCollection;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.zdatakit.common.ZNotification;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of one page request: appends the page to the view model and to the adapter, and moves
 * the screen to the next page. A failed request leaves the list as it was and shows the page's
 * error view, whose retry (RetryClickListener) asks for the page again.
 */
public final class NotificationLoadCallback implements Callback<ZNotificationCollection> {
    public final NotificationViewModel viewModel;

    public NotificationLoadCallback(NotificationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onResponse(Call<ZNotificationCollection> call, Response<ZNotificationCollection> response) {
        viewModel.loading = false;
        ZNotificationCollection body = response.body();
        if (!response.isSuccessful() || body == null) {
            showError(true);
            return;
        }
        showError(false);
        ArrayList<ZNotification> page = body.getNotificationsList();
        viewModel.hasMore = body.getIsMore() == 1;
        for (ZNotification notification : page) {
            if (notification != null && notification.isUnread()) {
                viewModel.hasUnread = true;
            }
        }
        viewModel.notifications.addAll(page);
        NotificationActivity activity = viewModel.provider.activity;
        activity.page++;
        activity.isFirstLoad = false;
        if (activity.adapter != null) {
            activity.adapter.addNotifications(page);
        }
    }

    @Override
    public final void onFailure(Call<ZNotificationCollection> call, Throwable t) {
        viewModel.loading = false;
        ExceptionLogger.logException(t);
        showError(true);
    }

    private void showError(boolean failed) {
        NitroOverlayData data = new NitroOverlayData();
        data.setOverlayType(failed ? 1 : 0);
        data.setNcvRefreshClickListener(new RetryClickListener(viewModel.provider));
        NitroOverlay<NitroOverlayData> overlay = viewModel.provider.activity.findViewById(R.id.overlay);
        overlay.setItem(data);
    }
}
