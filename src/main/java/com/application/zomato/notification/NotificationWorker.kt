/*
 * Shows a notification driven by remote config and reschedules itself each day at a configured
 * hour. doWork checks the show_periodic_notification flag, the POST_NOTIFICATIONS permission and
 * four non-empty config strings. It then posts a notification that opens DeepLinkRouter with the
 * deeplink, logs a shown event and calls scheduleNotificationWork. That method enqueues one unique
 * one-time request named notification_work with REPLACE and a network requirement. The id passed
 * to it decides whether the next run is today or tomorrow.
 */
package com.application.zomato.notification

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.application.zomato.R
import com.application.zomato.routers.DeepLinkRouter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class NotificationWorker(context: Context,
                         workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context.applicationContext)
    override fun doWork(): Result {
        // With the flag off the worker fails without rescheduling, which ends the daily chain.
        if (FirebaseRemoteConfig.getInstance().getBoolean("show_periodic_notification")) {
            // -2 means no notification was shown in this run
            var periodicNotificationId = -2
            // Without the permission nothing is shown, and the scheduling call below also returns
            // early, so no further run is queued.
            if (ContextCompat.checkSelfPermission(
                    applicationContext,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val notificationTitle =
                    FirebaseRemoteConfig.getInstance().getString("notification_title")
                val notificationText =
                    FirebaseRemoteConfig.getInstance().getString("notification_text")
                val notificationChannelId =
                    FirebaseRemoteConfig.getInstance().getString("notification_channel")
                val notificationDeeplink =
                    FirebaseRemoteConfig.getInstance().getString("notification_deeplink")

                // An empty config value skips the notification but still reschedules, and the id
                // -2 pushes the next run to tomorrow.
                if (notificationTitle.isNotEmpty() && notificationText.isNotEmpty() && notificationChannelId.isNotEmpty() && notificationDeeplink.isNotEmpty()) {
                    // Drawn from [99999999, Int.MAX_VALUE), so it can never equal -2, and each run
                    // normally posts a new notification rather than updating the last one.
                    periodicNotificationId = Random.nextInt(99999999, Integer.MAX_VALUE)
                    val builder =
                        NotificationCompat.Builder(applicationContext, notificationChannelId).apply {
                            setContentTitle(notificationTitle)
                            setContentText(notificationText)
                            // On Android 8.0 and later the channel's importance governs display;
                            // this priority applies to older versions.
                            setPriority(NotificationCompat.PRIORITY_MAX)
                            setSmallIcon(R.drawable.notification_icon)
                        }
                    val bundle = Bundle().apply {
                        putString("uri", notificationDeeplink)
                        putBoolean("zpush", false)
                        putInt("notification_id", periodicNotificationId)
                        putString("periodic_custom_notification_action", "periodic_notification_tapped")
                    }
                    val intent = Intent(applicationContext, DeepLinkRouter::class.java).apply {
                        // Needed to start an activity from a context that is not an activity.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        putExtras(bundle)
                    }
                    // FLAG_IMMUTABLE exists only from API 23, so it is added conditionally;
                    // FLAG_ONE_SHOT lets the intent be sent once.
                    val pendingIntent = PendingIntent.getActivity(applicationContext, 0, intent,
                        PendingIntent.FLAG_ONE_SHOT or if (Build.VERSION.SDK_INT >= 23) PendingIntent.FLAG_IMMUTABLE else 0)

                    builder.apply {
                        setContentIntent(pendingIntent)
                        setColor(ContextCompat.getColor(applicationContext, R.color.z_red))
                        setOnlyAlertOnce(true)
                        setAutoCancel(true)
                    }
                    notificationManager.notify(periodicNotificationId, builder.build())
                    // Records the show time in var1 and the notification id in var2.
                    val eventRecord = EventRecord.EventRecordBuilder().apply {
                        setEventName("periodic_notification_shown")
                        setVar1(System.currentTimeMillis().toString())
                        setVar2(periodicNotificationId.toString())
                    }.build()
                    Jumbo.logEvent(eventRecord)
                }
            }
            // Reached whether or not a notification was shown; -2 tells the scheduler to skip to
            // tomorrow.
            scheduleNotificationWork(periodicNotificationId, applicationContext)
            return Result.success()
        }
        return Result.failure()
    }

    companion object {
        fun scheduleNotificationWork(notificationId: Int, context: Context) {
            // Returns without enqueueing when the permission is missing or the flag is off, so no
            // further runs are scheduled.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED || !FirebaseRemoteConfig.getInstance().getBoolean("show_periodic_notification")
            ) {
                return
            }

            // The trigger is today at the configured hour with minute and second zeroed;
            // milliseconds keep the current value.
            val currentTime = Calendar.getInstance()
            val triggerTime = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, FirebaseRemoteConfig.getInstance().getLong("notification_trigger_time").toInt())
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }
            // Move to the next day if today's trigger time has passed or nothing was shown in this run
            if (triggerTime.before(currentTime) || notificationId == -2) {
                triggerTime.add(Calendar.HOUR_OF_DAY, 24)
            }
            var delay = triggerTime.timeInMillis - currentTime.timeInMillis
            // An exactly zero delay also moves a day ahead, so a run is never scheduled for the
            // current moment.
            if (delay == 0L) {
                triggerTime.add(Calendar.HOUR_OF_DAY, 24)
                delay = triggerTime.timeInMillis - currentTime.timeInMillis
            }
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(
                    NetworkType.CONNECTED
                )
                .build()
            // The connectivity constraint can hold the run past its delay until a network is
            // available, so the notification may appear later than the configured hour.
            val oneTimeWorkRequest = OneTimeWorkRequest.Builder(NotificationWorker::class.java).apply {
                setConstraints(constraints)
                setInitialDelay(delay, TimeUnit.MILLISECONDS)
                addTag("notification_work")
            }.build()
            // REPLACE cancels any unfinished request under this name, so repeated calls leave only
            // the newest schedule.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "notification_work", ExistingWorkPolicy.REPLACE, oneTimeWorkRequest
            )
            // Logs the scheduling time and the id the schedule was based on, which is -2 when
            // nothing was shown.
            val eventRecord = EventRecord.EventRecordBuilder().apply {
                setEventName("periodic_notification_scheduled")
                setVar1(System.currentTimeMillis().toString())
                setVar2(notificationId.toString())
            }.build()
            Jumbo.logEvent(eventRecord)
        }
    }
}
