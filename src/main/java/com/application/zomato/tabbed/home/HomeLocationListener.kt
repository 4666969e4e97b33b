/*
 * Receives location fetch callbacks for the home screen and writes results into shared location
 * state: a received fix becomes the last known location and the snapping tracker's current config,
 * while an error records only the time. The other callbacks do nothing.
 */
package com.application.zomato.tabbed.home

import android.app.Activity
import android.content.Context
import android.location.Location
import com.library.zomato.ordering.location.LocationManager2
import com.library.zomato.ordering.location.LocationSnappingTracker
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.communicators.LocationCommunicator

class HomeLocationListener(val activity: HomeActivity, val snappingConfig: ZomatoLocation.SnappingConfig) : LocationCommunicator {
    override fun getContext(): Context? = activity

    override fun onFetchStarted() {
    }

    override fun onLocationReceived(location: Location) {
        LocationManager2.lastKnownLocation = location

        // The time falls back to 10000 when the snapping config has none, the same default onError
        // uses.
        LocationSnappingTracker.currentConfig = LocationSnappingTracker.SnappedLocConfig(
            location.latitude,
            location.longitude,
            location.accuracy,
            snappingConfig.time ?: 10000L
        )
    }

    override fun onLocationTimeout() {
    }

    override fun onSettingsFailed() {
    }

    override fun onSettingsResolutionRequired(activity: Activity) {
    }

    override fun onError(message: String?) {
        LocationSnappingTracker.currentConfig = LocationSnappingTracker.SnappedLocConfig(timeTaken = snappingConfig.time ?: 10000L)
    }

}
