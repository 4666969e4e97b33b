/*
 * Sends the rider marker image to the map fragment's updateRider together with markerData: the
 * loaded bitmap on success, null on error. onStart does nothing.
 */
package com.zomato.crystal.view

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.zomato.crystal.data.MarkerData
import com.zomato.zimageloader.ZImageLoader

class MarkerImageCallback2(
    val mapView: CrystalMapView,
    val markerData: MarkerData
) : ZImageLoader.ImageLoadCallback {

    override fun onResourceReady(imageView: ImageView?, bitmap: Bitmap?) {
        mapView.mapFragment?.updateRider(markerData, bitmap)
    }

    override fun onError(errorView: View?, error: Exception?, causes: List<Throwable>?) {
        mapView.mapFragment?.updateRider(markerData,null)
    }

    override fun onStart() {}
}
