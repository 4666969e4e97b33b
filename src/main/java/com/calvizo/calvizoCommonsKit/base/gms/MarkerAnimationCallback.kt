/*
 * Camera callback that starts the rider marker animation with the stored marker data once a camera
 * move finishes; cancelling does nothing.
 */
package com.calvizo.calvizoCommonsKit.base.gms

import com.calvizo.calvizoCommonsKit.base.data.MarkerData
import com.google.android.gms.maps.GoogleMap

class MarkerAnimationCallback(
    val fragment: CrystalMapFragment,
    val markerData: MarkerData?
) : GoogleMap.CancelableCallback {
    override fun onFinish() {
        val mapFragment = fragment
        val data = markerData
        mapFragment.animateRiderTo(data)
    }

    override fun onCancel() {
    }
}
