/*
 * Handles the two buttons of a location permission prompt shown over an activity. The primary
 * action either opens this app's system settings page or requests fine location access. It then
 * forwards the choice to the optional listener and records an analytics event. The secondary
 * action records its own event and forwards the cancel.
 */
package com.zomato.chatsdk.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import com.zomato.chatsdk.activities.LocationPermissionCallback
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker

class ActivityLocationPermissionCallback(
    private val activity: Activity?,
    listener: PermissionUtils.PermissionInteraction?
) : PermissionUtils.PermissionInteraction {
    private val listener: PermissionUtils.PermissionInteraction? = listener

    /**
     * A true state means the settings button was chosen. A false state requests the permission
     * with request code 1, which comes back through the activity's permission result handling.
     */
    override fun onPermissionAction(state: Boolean) {
        if (state) {
            // Settings open only for an activity that is neither finishing nor destroyed.
            // Otherwise this step is skipped, but the listener call and tracking below still run.
            activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", it.packageName, null)
                    it.startActivity(this)
                }
            }
        } else {
            ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
        }
        listener?.onPermissionAction(state)
        AnalyticsTracker.track("LOCATION_PERMISSION_DIALOG_PRIMARY_BUTTON_CLICKED", mapOf(
            "VAR_IS_SETTINGS_BUTTON" to state.toString()
        ))
    }

    override fun onCancel() {
        AnalyticsTracker.trackEvent("LOCATION_PERMISSION_DIALOG_SECONDARY_BUTTON_CLICKED")
        listener?.onCancel()
    }
}
