/*
 * Filters incoming push payloads so that only those CleverTap recognises as its own are accepted
 * for display. For an accepted payload, a tracking event goes to the listener when the nm extra is
 * present, and CleverTap's FCM handler is asked to build the notification. When that handler
 * reports it created one, the current time is stored under a preference key. Payloads not from
 * CleverTap are rejected without any tracking or creation.
 */
package com.application.zomato.app.notifications.interceptors

import android.content.Context
import android.text.TextUtils
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.pushnotification.fcm.CTFcmMessageHandler
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.notifications.notification.data.NotificationPayload
import com.zomato.notifications.notification.parser.NotificationFilter
import com.zomato.notifications.utils.NotificationUtils

class CleverTapNotificationInterceptor (private val context: Context, private val tracker : NotificationInterceptorListener):
    NotificationFilter {



    /**
     * Returns true for every CleverTap payload, even when tracking is skipped, there is no
     * remoteMessage, or notification creation fails or throws.
     */
    override fun shouldDisplay(notificationPayload: NotificationPayload): Boolean {
        val extras = ListUtils2.toBundle(notificationPayload.rawData)
        return if (CleverTapAPI.getNotificationInfo(extras).fromCleverTap) {

            // Tracking runs only for a non-empty nm extra; if the wzrk-pn flag is missing or
            // false, campaignType is empty.
            if (!TextUtils.isEmpty(extras.getString("nm"))) {
                val campaignId = extras.getString("wzrk_id")
                val campaignType = if (extras.getBoolean("wzrk-pn")) "PUSH" else ""
                val campaignImageKey = extras.getString("wzrk-bp")
                val isNotificationChannelActive =
                    NotificationUtils.areNotificationsEnabled(context, notificationPayload.channelId);

                tracker.track(
                    CleverTapNotificationEvent(
                        campaignId, campaignType, campaignImageKey,isNotificationChannelActive
                    )
                )
            }

            val remoteMessage = notificationPayload.remoteMessage
             if (remoteMessage != null) {
                var isCTPushMessage = false
                // An exception here is logged and leaves isCTPushMessage false, so no timestamp is
                // written.
                try {
                    isCTPushMessage = CTFcmMessageHandler().createNotification(
                        context.applicationContext,
                        remoteMessage
                    )
                } catch (e: java.lang.Exception) {
                    ExceptionLogger.logException(e)
                }
                // putLong takes the value first and the key second.
                if (isCTPushMessage) BasePreferencesManager.putLong(java.lang.System.currentTimeMillis(),"last_clevertap_notification_displayed_time")
            }
            true
        } else false
    }

    interface NotificationInterceptorListener{
        fun track(event: CleverTapNotificationEvent);
    }
}
