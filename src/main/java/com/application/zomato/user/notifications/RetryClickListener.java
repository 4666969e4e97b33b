/*
 * Retry handler that holds a NotificationListProvider. Each click calls loadNotifications on the
 * provider's activity, which requests the page currently stored there.
 */
package com.application.zomato.user.notifications;

import android.view.View;

import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler;

public final class RetryClickListener implements ClickActionHandler {
    public final NotificationListProvider dataSource;

    public RetryClickListener(NotificationListProvider notificationListProvider) {
        this.dataSource = notificationListProvider;
    }

    @Override
    public final void onClick(View view) {
        this.dataSource.activity.loadNotifications();
    }
}
