package com.zomato.notifications.notification.channels

/**
 * The host app's notification channels, and the one used when a notification names none.
 */
interface NotificationChannelProvider {
    val channels: ArrayList<AppNotificationChannel>
    val othersChannel: AppNotificationChannel
}
