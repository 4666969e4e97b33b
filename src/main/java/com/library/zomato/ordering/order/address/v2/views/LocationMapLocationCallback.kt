/*
 * Handles the result of a location fetch for the map screen and decides whether to snap the camera
 * to the fetched position. A fix is used only when the pin is locked, the fix is no worse than the
 * last known Android location, and either no accuracy threshold is set or the fix falls within it.
 * Otherwise the current camera target is reported instead. Both paths unlock the pin, save a
 * snapping record holding the time elapsed since startTime, and end by calling enableMyLocation.
 */
package com.library.zomato.ordering.order.address.v2.views

import android.app.Activity
import android.content.Context
import android.location.Location
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.library.zomato.ordering.location.LocationSnappingTracker
import com.library.zomato.ordering.location.LocationTrackerImpl
import com.zomato.android.locationkit.fetcher.communicators.LocationFetcherCommunicator
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils

class LocationMapLocationCallback(
    fragment: LocationMapFragment,
    private val mapFragment: LocationMapFragment,
    private val startTime: Long
) : LocationFetcherCommunicator {

    private val fragment: Fragment = fragment

    override fun getContext(): Context {
        // Requires an attached fragment; activity!! throws when activity is null.
        return fragment.activity!!
    }

    override fun onLocationFetched(location: Location) {
        val searchViewModel = mapFragment.hostRef?.get()?.searchViewModel
        searchViewModel?.setLoading(false)
        // With no last Android location, the fallback MAX_VALUE lets any fix pass; for example,
        // accuracy 25 against MAX_VALUE counts as accurate.
        val isAccurate = location.accuracy <=
                (LocationHelper.getInstance().locationManager.lastAndroidLocation?.accuracy ?: java.lang.Float.MAX_VALUE)
        // True when the threshold is 0, which the condition below treats as accepting any
        // accuracy.
        val isAccuracyLimitSet = LocationHelper.getInstance().getAccuracyThreshold() == 0f
        val lowerThanLimitAccuracy = location.accuracy <= LocationHelper.getInstance().getAccuracyThreshold()

        // Example: pin locked, threshold 50, last fix 40: a 30 m fix snaps the camera, while a 60
        // m fix falls to the else branch.
        if (mapFragment.isPinLocked && isAccurate && (isAccuracyLimitSet || lowerThanLimitAccuracy)) {
            mapFragment.animateCameraTo(
                ZLatLng(location.latitude, location.longitude)
            )
            mapFragment.setLoadingState(false)
            mapFragment.isPinLocked = false
            // The POI reveal waits 1000 ms; if the binding yields no handler, nothing is posted.
            ViewUtils.getHandler(mapFragment.binding)
                ?.postDelayed(LocationMapDelayedRunnable(fragment, mapFragment), 1000)
            val trackingTime = System.currentTimeMillis() - startTime
            LocationSnappingTracker.currentConfig =
                LocationSnappingTracker.SnappedLocConfig(
                    location.latitude,
                    location.longitude,
                    location.accuracy,
                    trackingTime,
                    true
                )
            LocationSnappingTracker.saveConfigs()

            mapFragment.hostRef?.get()?.searchViewModel?.setMessage(
                ResourceUtils.getString(R.string.fetching_accurate_location)
            )
        } else {
            // The fallback reports the camera's current target and reveals POIs at once, saving a
            // record with null coordinates.
            mapFragment.isPinLocked = false
            LocationTrackerImpl.logEvent(
                "location_snapping_observer",
                mapFragment.map.cameraPosition.target.latitude.toString(),
                mapFragment.map.cameraPosition.target.longitude.toString()
            )
            mapFragment.reportMapLocation(ZLatLng(mapFragment.map.cameraPosition.target))
            LocationMapFragment.revealPoi(mapFragment)
            val trackingTime = System.currentTimeMillis() - startTime
            LocationSnappingTracker.currentConfig =
                LocationSnappingTracker.SnappedLocConfig(
                    null,
                    null,
                    null,
                    trackingTime
                )
            LocationSnappingTracker.saveConfigs()
        }

        mapFragment.enableMyLocation()
    }

    /**
     * On failure only the lock and loading state reset; no snapping record is saved and
     * enableMyLocation is not called.
     */
    override fun onLocationFetchFailed(s: String?) {
        mapFragment.isPinLocked = false
        mapFragment.hostRef?.get()?.searchViewModel?.setLoading(false)
    }

    override fun onPermissionDenied() {}

    override fun onResolutionRequired(activity: Activity) {}

    override fun onLocationDisabled() {}

    override fun onFetchStarted() {}
}
