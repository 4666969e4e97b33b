/*
 * Broadcast receiver that logs an AppUpdateBroadcast event and resets the is_app_update_handled
 * preference to false each time it fires with a non-null context.
 */
package com.application.zomato.notifications.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.helpers.BasePreferencesManager

class AppUpdateBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        // With a null context, neither the event nor the preference is written.
        if (context == null) return
        Jumbo.trackEvent(
            EventRecord
                .EventRecordBuilder()
                .apply { eventName = "AppUpdateBroadcast" }
                .build(),
        )
        // Mark the app update as not yet handled
        BasePreferencesManager.putBoolean("is_app_update_handled", false)
    }
}
