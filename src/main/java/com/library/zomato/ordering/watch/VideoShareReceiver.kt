/*
 * Handles a broadcast by taking the package name of a ComponentName found under the intent's first
 * extra key and passing it to WatchUtils.shareReceived.
 */
package com.library.zomato.ordering.watch

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build

class VideoShareReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        var selectedAppPackage = ""
        // Below API level 22 the extras are not read, so the default is reported.
        if (Build.VERSION.SDK_INT >= 22) {
            // The first extra carries the component picked in the share chooser
            val chooser_component_key =
                intent?.extras?.keySet()?.firstOrNull()
            if (chooser_component_key != null) {
                // The safe cast gives null when that extra is not a ComponentName, which falls
                // through to the default.
                val clickedComponent = intent?.extras?.get(chooser_component_key) as? ComponentName
                selectedAppPackage = clickedComponent?.packageName ?: ""
            }
        }
        WatchUtils.shareReceived(selectedAppPackage)
    }
}
