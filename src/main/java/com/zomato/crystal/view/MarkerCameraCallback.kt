/*
 * After a camera move ends, animates the rider to markerData. If the move is cancelled, the rider
 * is not animated and onEndCallback runs instead, when one is given.
 */
package com.zomato.crystal.view

import com.google.android.gms.maps.GoogleMap
import com.zomato.crystal.data.MarkerData

class MarkerCameraCallback(private val fragment: CrystalMapFragment,
                           private val markerData: MarkerData?,
                           private val onEndCallback: Runnable?) : GoogleMap.CancelableCallback {

    override fun onFinish() {
        fragment.animateRider(markerData)
    }

    override fun onCancel() {
        onEndCallback?.run()
    }
}
