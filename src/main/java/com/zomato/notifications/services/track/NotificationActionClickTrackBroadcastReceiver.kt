/*
 * Handles taps on a notification's action button. It dismisses the notification, hands the
 * NotificationAction to the configured onActionClicked, and, when the action's tracking params
 * hold a non-empty track_id, schedules a click track job with those params as JSON extras.
 */
package com.zomato.notifications.services.track

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.os.bundleOf
import com.zomato.notifications.NotificationSdk
import com.zomato.notifications.notification.data.NotificationAction
import com.zomato.notifications.utils.PayloadUtils

class NotificationActionClickTrackBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // All three values, including the serializable "notif_action" extra, must be present;
        // otherwise the broadcast does nothing.
        val notificationAction = intent?.getSerializableExtra("notif_action") as? NotificationAction
        if (context != null && intent != null && notificationAction != null) {
            // Remove the notification from the statusbar
            val notificationId: Int = intent.getIntExtra("notification_id", 0)
            // A missing id defaults to 0, so the notification with id 0 is cancelled.
            NotificationSdk.senderChannelHolder?.sender?.cancelNotification(notificationId)

            // Perform action
            NotificationSdk.config?.notificationsConfig?.onActionClicked(context, notificationAction)

            // Track Click
            val trackId = notificationAction.trackingParams?.get("track_id")
            // The whole tracking map, track_id included, becomes the track_extras sent with the
            // click.
            if (!TextUtils.isEmpty(trackId) && notificationAction.trackingParams != null) {
                val inputBundle = bundleOf("track_id" to trackId).apply {
                    putString("track_extras", PayloadUtils.toJson(notificationAction.trackingParams))
                }
                TrackNotificationHelper.trackClickFromBundle(context, inputBundle)
            }
        }
    }
}
