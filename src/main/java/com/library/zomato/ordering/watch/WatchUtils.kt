package com.library.zomato.ordering.watch

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import com.zomato.android.locationkit.utils.LocationHelper

/**
 * Helpers of the video pages: sharing through the system chooser, and the location params that
 * their requests carry.
 */
object WatchUtils {

    /**
     * The callback of the share in progress; VideoShareReceiver reports the app that was picked.
     */
    private var onShareTarget: ((String) -> Unit)? = null

    /**
     * Opens the share chooser for the text. Where the platform reports the chosen app, the
     * callback receives its package name.
     */
    fun shareText(activity: Activity?, text: String?, onShared: (String) -> Unit) {
        activity ?: return
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text ?: "")
        }
        onShareTarget = onShared
        val chooser = if (Build.VERSION.SDK_INT >= 22) {
            val flags = if (Build.VERSION.SDK_INT >= 31) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            val receiver = PendingIntent.getBroadcast(
                activity,
                0,
                Intent(activity, VideoShareReceiver::class.java),
                flags
            )
            Intent.createChooser(sendIntent, null, receiver.intentSender)
        } else {
            Intent.createChooser(sendIntent, null)
        }
        activity.startActivity(chooser)
    }

    /**
     * Called with the package of the app the user shared to; the pending callback runs once.
     */
    fun shareReceived(packageName: String) {
        val callback = onShareTarget
        onShareTarget = null
        callback?.invoke(packageName)
    }

    /**
     * The current location's request params, or none when no location is known.
     */
    fun getLocationQueryMap(): Map<String, String> =
        LocationHelper.getCurrentLocation()?.locationParams ?: emptyMap()
}
