/*
 * Opens a tapped notification's deep link with an ACTION_VIEW intent that is limited to this app's
 * own package. Taps with no data, no notification or an empty link do nothing. A failure to start
 * the activity is logged instead of being thrown.
 */
package com.application.zomato.user.notifications;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.zdatakit.common.ZNotification;

/**
 * Row taps of the notification list: opens the notification's deep link inside the app.
 */
public final class NotificationItemListener {
    public final NotificationActivity activity;

    public NotificationItemListener(NotificationActivity activity) {
        this.activity = activity;
    }

    public final void onItemClicked(NotificationCellViewData data) {
        ZNotification notification = data == null ? null : data.notification;
        if (notification == null || TextUtils.isEmpty(notification.getDeepLinkUri())) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(notification.getDeepLinkUri()));
            // Restricting the intent to this app's package keeps the link from resolving to
            // another app.
            intent.setPackage(activity.getPackageName());
            activity.startActivity(intent);
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }
    }
}
