/*
 * Runs as a WorkManager worker that builds a fixed set of periodic tasks and keeps those whose
 * isActive() is true. It asks each kept task whether it can run, and asks WorkManager to retry the
 * work when any of them cannot.
 */
package com.library.zomato.commonskit.workers

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.application.zomato.app.ZomatoApp
import com.application.zomato.app.tasks.PeriodicNotificationTask
import com.application.zomato.app.tasks.PeriodicSyncTrackingTask
import com.zomato.android.zcommons.periodictasks.PeriodicTask
import com.zomato.notifications.NotificationKit
import com.zomato.notifications.workers.fcmtokensync.FCMTokenSyncTask

class PeriodicSyncWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    private var tasks: List<PeriodicTask> = listOf()
    private var shouldRetry = false

    override fun doWork(): Result {
        // Fails fast when the communicator has not been initialised yet.
        NotificationKit.communicator

        tasks = listOf(
            FCMTokenSyncTask,
            PeriodicSyncTrackingTask(),
            PeriodicNotificationTask(ZomatoApp.getInstance())
        ).filter { it.isActive() }

        tasks.forEach {
            // Boolean or does not short-circuit, so canRun is called on every active task even
            // after one has returned false. With no active tasks, shouldRetry stays false and the
            // worker succeeds.
            shouldRetry = shouldRetry or !it.canRun(TAG)
        }

        return when {
            shouldRetry -> Result.Retry()
            else -> Result.Success()
        }
    }

    companion object {
        val TAG = PeriodicSyncWorker::class.java.simpleName
    }
}
