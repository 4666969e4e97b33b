/*
 * Bundles a receiver for system-dialog-close broadcasts with the filter that matches them and a
 * listener that can be swapped; the receiver forwards home-key and recent-apps reasons to
 * whichever listener is set when a broadcast arrives.
 */
package com.zomato.crystal.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import java.lang.ref.WeakReference

/**
 * Holds a BroadcastReceiver that listens for the system action
 * "android.intent.action.CLOSE_SYSTEM_DIALOGS" and translates
 * the reason extra into listener callbacks.
 */
class PipReceiverHelper(val contextRef: WeakReference<Context>) {
    inner class SystemDialogReceiver : BroadcastReceiver() {
        val reasonKey = "reason"
        val recentApps = "recentapps"
        val homeKey = "homekey"

        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS) {
                val reason = intent.getStringExtra(reasonKey)
                // The listener is read once so the null check and the callback use the same
                // listener even if it is swapped meanwhile; any other reason, or a missing one, is
                // ignored.
                val currentListener = listener
                if (reason != null && currentListener != null) {
                    if (reason == homeKey) {
                        currentListener.onHomeKeyPressed()
                    } else if (reason == recentApps) {
                        currentListener.onRecentAppsPressed()
                    }
                }
            }
        }
    }

    val filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
    var receiver: SystemDialogReceiver? = null
    var listener: SystemDialogListener? = null

}
