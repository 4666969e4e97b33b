/*
 * Holds process-wide state for an analytics interceptor: a list of event keys and a notification
 * whose tap opens the event list screen. init must run before notificationManager or
 * notificationBuilder is read, because both are lateinit and throw until they are set. init
 * creates a low-importance channel on Android O and later. It also builds a notification that
 * alerts only once and opens the list in a new task.
 */
package com.daldelia.analyticsnotifier

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.daldelia.analyticsnotifier.eventlist.activities.ActivityAnalyticsEventList

/**
 * Keeps the keys of intercepted events, newest first, and the notification that lists them.
 * Opening the notification shows the event list.
 */
object AnalyticsNotifier {

    const val channelId = "analytics_interceptor"

    /**
     * itemKeys below returns this same instance, not a copy, so a change made through either name
     * is seen through both.
     */
    val eventKeysChronological: ArrayList<String> = ArrayList()

    val itemKeys: ArrayList<String>
        get() = eventKeysChronological

    lateinit var notificationManager: NotificationManager
        private set

    lateinit var notificationBuilder: Notification.Builder
        private set

    fun init(application: Application) {
        notificationManager = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26. Creating a channel again with the same id
        // updates the existing one instead of adding a second.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(channelId, "Analytics Interceptor", NotificationManager.IMPORTANCE_LOW)
            )
        }
        val intent = Intent(application, ActivityAnalyticsEventList::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Request code 0 with FLAG_IMMUTABLE. Android requires a mutability flag for apps
        // targeting API 31 and above, and this intent carries nothing that needs to change later.
        val pendingIntent = PendingIntent.getActivity(application, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        notificationBuilder =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Notification.Builder(application, channelId) else Notification.Builder(application))
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle("Analytics Interceptor")
                .setContentIntent(pendingIntent)
                .setOnlyAlertOnce(true)
    }
}
