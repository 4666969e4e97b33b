/*
 * Sets a one-shot wakeup alarm that broadcasts the "SYNC_AOD" action to AODAlarmReceiver after the
 * given delay. The delay is measured on the elapsed-realtime clock, so changes to the wall clock
 * do not shift it.
 */
package com.library.zomato.ordering.aod

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock

object AodAlarmScheduler {

    @JvmStatic
    fun scheduleRefresh(context: Context, delayMillis: Long) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val triggerTime = SystemClock.elapsedRealtime() + delayMillis

        val alarmIntent = Intent(context, AODAlarmReceiver::class.java).apply {
            action = "SYNC_AOD"
        }

        // The fixed request code and identical intent give an equal PendingIntent on every call,
        // so a new call replaces any pending alarm instead of adding a second one.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            1211,
            alarmIntent,
            getPendingIntentFlags(),
        )

        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, pendingIntent)
    }

    private fun getPendingIntentFlags(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
}
