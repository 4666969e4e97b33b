/*
 * Receives the tap on a notification body, where the real launch intent is wrapped under
 * EXTRA_INTENT. It schedules a click track job from that intent's extras when they hold a
 * non-empty track_id. It then starts the wrapped intent as a new task, falling back to a view of
 * the app's base scheme if nothing can open it.
 */
package com.zomato.notifications.services.track

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.notifications.NotificationSdk

class NotificationClickTrackBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null && intent != null) {
            val notificationIntent = intent.getParcelableExtra<Intent?>(Intent.EXTRA_INTENT)
            val notificationData = notificationIntent?.extras

            // Track Click
            if (!TextUtils.isEmpty(notificationData?.getString("track_id", ""))) {
                TrackNotificationHelper.trackClickFromBundle(context, notificationData!!)
            }

            // Perform action
            notificationIntent?.apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // When no activity resolves the intent, the explicit component is dropped and it
                // becomes ACTION_VIEW of its "uri" extra, or of the base scheme if that extra is
                // missing. Its extras stay attached.
                if (resolveActivity(context.packageManager) == null) {
                    component = null
                    action = Intent.ACTION_VIEW
                    val fallbackUri = getStringExtra("uri")
                    data = Uri.parse(fallbackUri ?: "exampleapp://")
                }
                try {
                    context.startActivity(this)
                } catch (exception: ActivityNotFoundException) {
                    NotificationSdk.config?.logger?.run { ExceptionLogger.logException(exception) }
                    val fallbackIntent = Intent().apply {
                        action = Intent.ACTION_VIEW
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        data = Uri.parse("exampleapp://")
                        context.startActivity(this)
                    }
                }
            }
        }
    }
}
