/*
 * Handles two kinds of LiveData values for a LocationMapFragment, with branch choosing which: 0
 * expects nullable LatLngBounds, any other value a nullable Pair of a Location and a flag. For
 * bounds it clears the map and fits the camera to them. When POIs are to be shown, it also rewires
 * the camera listeners so later movement hides the POI views and restarts a debounce. For a
 * location it refreshes the location buttons, then either recenters on the fix or hands over to
 * handleLocationButtonClick, and clears the loading state.
 */
package com.library.zomato.ordering.order.address.v2.views

import android.location.Location
import android.view.View
import androidx.lifecycle.Observer
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.library.zomato.ordering.location.LocationTrackerImpl
import com.zomato.commons.ZLatLng

/**
 * Each branch casts its value, so the cast throws if the observed LiveData emits another type;
 * branch must match the source it is attached to.
 */
class LocationMapBoundsObserver(val fragment: LocationMapFragment, val branch: Int) : Observer<Any?> {
    override fun onChanged(pair: Any?) {
        when (branch) {
            0 -> {
                val bounds = pair as LatLngBounds?
                bounds?.let {
                    fragment.map.clear()
                    if (!fragment.isPinLoading) fragment.isPinLoading = true

                    if (fragment.shouldShowPoi) {
                        // Listeners are detached before moveCamera so the programmatic fit does
                        // not run the move handlers attached below; 160 is the padding in pixels
                        // around the bounds.
                        fragment.map.setOnCameraIdleListener(null)
                        fragment.map.setOnCameraMoveStartedListener(null)
                        fragment.map.setOnCameraMoveListener(null)
                        fragment.shouldShowPin = true
                        fragment.map.moveCamera(CameraUpdateFactory.newLatLngBounds(it, 160))
                        fragment.map.setOnCameraIdleListener(fragment.cameraIdleListener)
                        fragment.map.setOnCameraMoveStartedListener { reason ->
                            fragment.shouldShowPin = false
                            fragment.shouldShowPoi = true
                            fragment.delayHandler.removeCallbacks(fragment.cameraDebounceRunnable)
                        }
                        fragment.map.setOnCameraMoveListener {
                            fragment.shouldShowPin = false
                            fragment.shouldShowPoi = true
                            fragment.binding.poiTitleContainer.visibility = View.INVISIBLE
                            fragment.setLoadingState(true)
                            fragment.binding.poiLayoutV2.visibility = View.GONE
                            fragment.removeAllPointersOfMarkers(fragment.map)
                            // Removing and then reposting restarts the wait on every move event,
                            // so cameraDebounceRunnable runs once, cameraDebounceDelay after the
                            // last movement.
                            fragment.delayHandler.removeCallbacks(fragment.cameraDebounceRunnable)
                            fragment.delayHandler.postDelayed(fragment.cameraDebounceRunnable, LocationMapFragment.Companion.cameraDebounceDelay)
                        }
                        // This is reset right after the listeners are attached, and only a real
                        // camera move sets it back to true.
                        fragment.shouldShowPoi = false
                    }
                }
            }
            else -> {
                val data = pair as Pair<Location?, Boolean>?
                val location = data?.first
                if (fragment.isAdded) {
                    fragment.updateLocationButtons()
                    if (location != null) {
                        val latLng = ZLatLng(location.latitude, location.longitude)
                        LocationTrackerImpl.logEvent("show_current_location_observer", latLng.latitude.toString(), latLng.longitude.toString())
                        // data is non-null here because location came from it; a true second value
                        // takes the full recenter path, while false only animates the camera.
                        if (data!!.second) {
                            fragment.binding.poiLayoutV2.visibility = View.GONE
                            fragment.viewmodel.locationData.value = null
                            fragment.shouldShowPin = true
                            fragment.currentZoom = if (fragment.isFeatureEnabled) LocationMapFragment.Companion.closeZoom else LocationMapFragment.Companion.defaultZoom
                            fragment.moveCameraToLocation(latLng)
                            // The camera is moved a second time 1500 ms later, and
                            // reportMapLocation runs only in that delayed step, not right after
                            // the first move.
                            fragment.delayHandler.postDelayed({
                                fragment.moveCameraToLocation(latLng)
                                fragment.reportMapLocation(latLng)
                            }, 1500L)
                        } else {
                            fragment.animateCameraTo(latLng)
                        }
                        fragment.enableMyLocation()
                    } else {
                        fragment.handleLocationButtonClick()
                    }
                    fragment.setLoadingState(false)
                }
            }
        }
    }

}
