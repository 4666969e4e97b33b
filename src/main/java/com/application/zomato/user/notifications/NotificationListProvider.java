package com.application.zomato.user.notifications;

/**
 * Hands the notification screen to the view model and the retry click, which reload through it.
 */
public final class NotificationListProvider {
    public final NotificationActivity activity;

    public NotificationListProvider(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }
}
