/*
 * Each run logs when the app was last started, then asks Jumbo to schedule a sync with a randomly
 * drawn argument, so the value varies from run to run.
 */
package com.application.zomato.app.tasks

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord.EventRecordBuilder
import com.zomato.android.zcommons.periodictasks.PeriodicTask
import com.zomato.commons.helpers.BasePreferencesManager
import kotlin.random.Random

class PeriodicSyncTrackingTask : PeriodicTask {

    companion object {}

    /**
     * Always returns true; the work is the logging and the sync scheduling.
     */
    override fun canRun(jobSource: String): Boolean {
        val timestamp = BasePreferencesManager.getLong("last_app_start_time", -1L)
        // Milliseconds become seconds; the -1 never-set marker is kept as it is.
        val lastOpenTimestampSeconds = if (timestamp != -1L) {
            timestamp / 1000
        } else {
            timestamp
        }
        EventRecordBuilder().apply {
            eventName = "PeriodicBackgroundTaskTriggered"
            var1 = lastOpenTimestampSeconds.toString()
            Jumbo.trackEvent(build())
        }
        try {
            // Two nested draws: randomInt is 1..599, then randomInt1 is 1..randomInt, which
            // favours small values. For example, randomInt 10 limits randomInt1 to 1..10.
            val randomInt = Random.nextInt(1, 600)
            val randomInt1 = Random.nextInt(1, randomInt + 1)
            Jumbo.scheduleSync(randomInt1)
        } catch (e: Exception) {
            // Any failure falls back to scheduling with 0.
            Jumbo.scheduleSync(0)
        }
        return true
    }

    override fun isActive(): Boolean {
        return true
    }
}
