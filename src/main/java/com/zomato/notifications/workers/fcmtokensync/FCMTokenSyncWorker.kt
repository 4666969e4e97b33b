/*
 * Runs one token sync attempt in WorkManager, turning a false result from canRun into Retry so the
 * backoff set at scheduling time applies.
 */
package com.zomato.notifications.workers.fcmtokensync

import android.content.Context
import androidx.annotation.NonNull
import androidx.work.Worker
import androidx.work.WorkerParameters

class FCMTokenSyncWorker(@NonNull appContext: Context, @NonNull workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    companion object {
        val TAG: String = FCMTokenSyncWorker::class.java.simpleName
    }

    override fun doWork(): Result =
        if (FCMTokenSyncTask.canRun(TAG)) Result.Success() else Result.Retry()
}
