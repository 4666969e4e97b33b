/*
 * Runs one of two deferred map steps for a LocationMapFragment, chosen by branch. 0 fades the POI
 * title container in over 400 ms and lays out the fragment's pendingMarkers. Any other value logs
 * the camera's current target and reports it as the map location.
 */
package com.library.zomato.ordering.order.address.v2.views

import android.view.View
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.library.zomato.ordering.location.LocationTrackerImpl
import com.zomato.commons.ZLatLng

class LocationMapCameraRunnable(val fragment: LocationMapFragment, val branch: Int) : Runnable {
    override fun run() {
        when (branch) {
            0 -> {
                val pinTapDuration = 400L
                val fade = Fade(Fade.IN).apply { duration = pinTapDuration }
                TransitionManager.beginDelayedTransition(fragment.binding.poiTitleContainer, fade)
                fragment.binding.poiTitleContainer.visibility = View.VISIBLE
                fragment.layoutPoiMarkers(fragment.pendingMarkers)
                // requestLayout runs after layoutPoiMarkers so the container is measured again
                // with the new markers.
                fragment.binding.poiTitleContainer.requestLayout()
            }
            else -> {
                LocationTrackerImpl.logEvent("map_camera_change", fragment.map.cameraPosition.target.latitude.toString(), fragment.map.cameraPosition.target.longitude.toString())
                fragment.reportMapLocation(ZLatLng(fragment.map.cameraPosition.target))
            }
        }

    }
}
