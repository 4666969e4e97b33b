/*
 * Passes each received alarm broadcast to AODManager.handleAlarm with the source "alarm".
 */
package com.library.zomato.ordering.aod

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class AODAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        AODManager.handleAlarm(context, intent, "alarm")
    }
}
