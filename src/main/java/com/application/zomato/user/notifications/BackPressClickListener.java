/*
 * Click listener tied to one NotificationActivity. Every click goes to
 * NotificationActivity.navigateBack, which chooses the back behavior from the activity's source.
 */
package com.application.zomato.user.notifications;

import android.view.View;

public final class BackPressClickListener implements View.OnClickListener {
    public final NotificationActivity activity;

    public BackPressClickListener(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }

    @Override
    public final void onClick(View view) {
        NotificationActivity.navigateBack(this.activity);
    }
}
