/*
 * Click listener for the notifications screen. It starts a mark-all-read task on the shared
 * thread-pool executor, but only while the activity's view model reports unread notifications.
 */
package com.application.zomato.user.notifications;

import android.os.AsyncTask;
import android.view.View;

import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.async.MarkAllNotifReadTask;

public final class MarkAllReadClickListener implements View.OnClickListener {
    public final NotificationActivity activity;

    public MarkAllReadClickListener(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.viewModel.hasUnread) {
            UploadManager.getInstance().getClass();
            // 1451 matches the upload type for which NotificationActivity.onUploadResult greys the
            // toolbar action and marks unread rows read.
            new MarkAllNotifReadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 1451);
        }
    }
}
