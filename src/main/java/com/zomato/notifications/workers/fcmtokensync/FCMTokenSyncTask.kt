/*
 * Pushes the device's Firebase messaging token to the app's backend and limits how often that
 * happens. scheduleTokenSync records the caller's source and enqueues a unique, network-bound
 * one-time job, whose worker calls canRun to fetch the token, store it in the notifications config
 * and hand it to the configured TokenSyncCallback. A true answer from the callback stamps
 * GCM_TOKEN_REFRESH_TIMESTAMP, which isActive reads to decide whether a day has passed since the
 * last successful sync. The steps share state only through NotificationSdk.config and the
 * preferences store.
 */
package com.zomato.notifications.workers.fcmtokensync

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.library.zomato.commonskit.workers.PeriodicSyncWorker
import com.zomato.android.zcommons.periodictasks.PeriodicTask
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.notifications.NotificationSdk
import com.zomato.notifications.utils.JumboUtils
import java.util.concurrent.TimeUnit

object FCMTokenSyncTask : PeriodicTask {

    /**
     * Source labels that callers pass to scheduleTokenSync; they end up in the tracking event's
     * var1.
     */
    class TokenSource {
        companion object {
            const val APP_UPDATE_RECEIVER = "app_update_receiver"
            const val FIREBASE_UPDATE = "firebase_update"
            const val SPLASH_GUEST_LOGIN = "splash_guest_login"
            const val GUEST_LOGIN_HELPER = "guest_login_helper"
            const val LOGOUT_HELPER = "logout_helper"
        }
    }

    fun scheduleTokenSync(context: Context?, source: String): Boolean {
        if (context == null) return false
        try {
            var setup = false
            // The event is sent before the work is built, so it is recorded even when enqueueing
            // later fails.
            JumboUtils.fireBaseTokenScheduleEvent(source)
            val constraints = Constraints.Builder().apply {
                setRequiredNetworkType(NetworkType.CONNECTED)
            }.build()
            // A failed run is retried with exponential backoff starting from the WorkManager
            // minimum, and the job waits until a network is connected.
            val request =
                OneTimeWorkRequest.Builder(FCMTokenSyncWorker::class.java)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)
                    .setConstraints(constraints)
                    .build()

            val workManager = WorkManagerImpl.getInstance()
                ?: throw IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.")
            // REPLACE under one fixed name means a new request cancels any pending sync, so
            // repeated calls leave at most one queued job.
            workManager.enqueueUniqueWork(
                FCMTokenSyncWorker.TAG,
                ExistingWorkPolicy.REPLACE,
                request
            )
            setup = true
            return setup
        } catch (e: Exception) {
            if (NotificationSdk.config?.exceptionLogger != null) ExceptionLogger.logException(
                Exception("Error setting up task for fcm token sync", e)
            )
        }
        return false
    }

    fun syncToken(context: Context?, source: String): Boolean = scheduleTokenSync(context, source)

    override fun isActive(): Boolean =
        BasePreferencesManager.getLong(
            "GCM_TOKEN_REFRESH_TIMESTAMP",
            0
        ).let {
            // A stored value of 0 means no sync has succeeded yet. Example: a last success 25
            // hours ago gives 90,000,000 ms, above the 86,400,000 ms limit, so the task is active
            // again.
            it == 0L || System.currentTimeMillis() - it > 24 * 60 * 60 * 1000
        }

    override fun canRun(jobSource: String): Boolean {
        var didAnyEndPointRespond = false

        jobSource.let {
            if (NotificationSdk.config != null && NotificationSdk.config?.exceptionLogger != null &&
                (jobSource == PeriodicSyncWorker.TAG)
            ) JumboUtils.fireBaseTokenScheduleEvent(
                jobSource
            )
        }

        try {
            // Without a network the method returns false without logging anything, which makes the
            // worker ask for a retry.
            if (NetworkUtils.isNetworkAvailable() == true) {

                // Tasks.await blocks until the token task finishes and throws when called on the
                // main thread, so this must run on a background worker thread.
                val firebaseToken = Tasks.await(FirebaseMessaging.getInstance().token)

                if (firebaseToken.isNotBlank()) {
                    with(NotificationSdk.config) {
                        this?.notificationsConfig?.setFcmToken(firebaseToken)
                    }

                    // A missing config or callback counts as no response and leaves the timestamp
                    // untouched.
                    didAnyEndPointRespond =
                        NotificationSdk.config?.tokenSyncCallback?.onTokenReceived(firebaseToken)
                            ?: false

                    if (didAnyEndPointRespond) {
                        BasePreferencesManager.putLong(
                            System.currentTimeMillis(),
                            "GCM_TOKEN_REFRESH_TIMESTAMP"
                        )
                    }
                } else {
                    throw IllegalArgumentException("Firebase instance token id is null or blank")
                }
            }
        } catch (e: Exception) {
            if (NotificationSdk.config?.exceptionLogger != null) ExceptionLogger.logException(e)
        }
        return didAnyEndPointRespond
    }
}
