/*
 * WorkManager job that flushes cached events: it creates the shared JCacheSyncManager if absent,
 * calls sendCachedEvents, and turns the boolean result into success or retry.
 */
package com.library.zomato.jumbo2.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.library.zomato.jumbo2.JCacheSyncManager
import com.library.zomato.jumbo2.Jumbo

class JumboDataSyncWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    override fun doWork(): Result {
        Jumbo.log()

        // Ensures the singleton exists so the !! below has an instance.
        if (JCacheSyncManager.instance == null) {
            JCacheSyncManager.instance = JCacheSyncManager()
        }
        val status = JCacheSyncManager.instance!!.sendCachedEvents()
        return if (status) {
            Jumbo.log()
            Result.success()
        } else {
            // Retry makes WorkManager run the job again later instead of dropping it.
            Jumbo.log()
            Result.retry()
        }
    }

    companion object {
        const val TAG = "JumboDataSyncWorker"
    }
}
