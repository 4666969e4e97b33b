/*
 * Takes the first location fix it receives, stops further location updates, and centres the map on
 * that fix once if the activity asked for it.
 */
package com.zomato.chatsdk.activities

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class LocationResultCallback(private val activity: ChatSdkShareLocationActivity) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        // Only the last location in the batch is used. An empty batch leaves the updates running.
        val location = locationResult.locations.lastOrNull()
        if (location != null) {
            activity.locationResultCallback?.also {
                activity.fusedLocationClient?.removeLocationUpdates(it)
            }
            if (activity.shouldCenterOnLocation) {
                ChatSdkShareLocationActivity.moveCameraToLocation(activity, location)
            }
            // This is cleared even when the camera did not move, so later fixes never recentre the
            // map.
            activity.shouldCenterOnLocation = false
        }
    }
}
