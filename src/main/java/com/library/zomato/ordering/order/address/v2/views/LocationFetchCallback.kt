package com.library.zomato.ordering.order.address.v2.views

import android.app.Activity
import android.content.Context
import android.location.Location
import com.library.zomato.ordering.location.LocationSnappingTracker
import com.zomato.android.locationkit.fetcher.communicators.LocationCommunicator

/**
 * Receives the map's snapping fetch: every outcome records how long the snap took (from
 * [wallClockStart]) and whether it snapped, releases the pin lock and the search loader the
 * snap set, and is then passed on to [communicator].
 */
class LocationFetchCallback(
    private val fragment: LocationMapFragment,
    private val communicator: LocationCommunicator,
    private val wallClockStart: Long
) : LocationCommunicator {

    private fun onSnapFinished(location: Location?) {
        LocationSnappingTracker.currentConfig = LocationSnappingTracker.SnappedLocConfig(
            latitude = location?.latitude,
            longitude = location?.longitude,
            accuracy = location?.accuracy,
            timeTaken = System.currentTimeMillis() - wallClockStart,
            snapped = location != null
        )
        LocationSnappingTracker.saveConfigs()
        fragment.isPinLocked = false
        fragment.hostRef?.get()?.searchViewModel?.setLoading(false)
    }

    override fun getContext(): Context? = communicator.getContext()

    override fun onFetchStarted() = communicator.onFetchStarted()

    override fun onLocationReceived(location: Location) {
        onSnapFinished(location)
        communicator.onLocationReceived(location)
    }

    override fun onSettingsResolutionRequired(activity: Activity) = communicator.onSettingsResolutionRequired(activity)

    override fun onError(errorMessage: String?) {
        onSnapFinished(null)
        communicator.onError(errorMessage)
    }

    override fun onSettingsFailed() {
        onSnapFinished(null)
        communicator.onSettingsFailed()
    }

    override fun onLocationTimeout() {
        onSnapFinished(null)
        communicator.onLocationTimeout()
    }
}
