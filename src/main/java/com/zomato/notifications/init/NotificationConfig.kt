package com.zomato.notifications.init

import com.zomato.notifications.notification.channels.NotificationChannelManager
import com.zomato.notifications.workers.fcmtokensync.TokenSyncCallback

/**
 * Bundles host config, channel manager, tracker and token-sync callback; every value is fixed at
 * construction.
 */
class NotificationConfig(
    val tag: String,
    val notificationsConfig: NotificationsConfig,
    val notificationChannelManager: NotificationChannelManager,
    val tracker: NotificationTracker,
    val enabled: Boolean,
    val fcmTokenSyncNetworkCallProvider: TokenSyncCallback) {

    companion object
}
