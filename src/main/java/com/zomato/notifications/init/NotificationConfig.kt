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

    /**
     * The network tag that the kit's calls and Gson go through.
     */
    val baseUrl: String
        get() = tag

    /**
     * Taps open the target directly (no click-tracking trampoline) when set.
     */
    val useDirectClickIntent: Boolean
        get() = enabled

    val tokenSyncCallback: TokenSyncCallback
        get() = fcmTokenSyncNetworkCallProvider

    /**
     * Errors are reported only when the host app gave a tracker.
     */
    val logger: NotificationTracker?
        get() = tracker

    val exceptionLogger: NotificationTracker?
        get() = tracker

    /**
     * How often the push token is synced again: one day, as the token sync task checks.
     */
    fun getTokenRefreshInterval(): Long = 24 * 60 * 60 * 1000L

    companion object
}
