/*
 * Acts as a notification filter whose work is a side effect. Each non-silent push sends an
 * app-local broadcast with the action gcm-push-notification for receivers in the same process. It
 * answers false for every payload, silent or not.
 */
package com.application.zomato.app

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zomato.notifications.notification.data.NotificationPayload
import com.zomato.notifications.notification.parser.NotificationFilter

/**
 * NotificationFilter implementation for gcm-push-notification local broadcast.
 */
class LocalBroadcastPushParser(val host: AppNotificationConfig) : NotificationFilter {

    override fun shouldDisplay(notificationPayload: NotificationPayload): Boolean {
        val silent = notificationPayload.isSilent
        if (!silent) {
            val gcmPushNotification = Intent("gcm-push-notification")
            LocalBroadcastManager.getInstance(host.context).sendBroadcast(gcmPushNotification)
        }
        return false
    }
}
