/*
 * Toolbar navigation listener that NotificationActivity.onCreate installs. Every click calls
 * NotificationActivity.navigateBack for the activity it was built with.
 */
package com.application.zomato.user.notifications;

import android.view.View;

public final class NavigateBackClickListener implements View.OnClickListener {
    public final NotificationActivity activity;

    public NavigateBackClickListener(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }

    @Override
    public final void onClick(View view) {
        NotificationActivity.navigateBack(this.activity);
    }
}
