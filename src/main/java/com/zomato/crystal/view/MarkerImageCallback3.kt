package com.zomato.crystal.view

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.zomato.crystal.data.MarkerData
import com.zomato.zimageloader.ZImageLoader

/**
 * Restaurant marker image load; on error the restaurant marker is still updated, with a null bitmap.
 */
class MarkerImageCallback3(val mapView: CrystalMapView, val markerData: MarkerData): ZImageLoader.ImageLoadCallback {
    override fun onStart() {
    }

    override fun onError(
        cachedInDisk: View?,
        e: Exception?,
        errors: List<Throwable>?
    ) {
        mapView.mapFragment?.updateRestaurant(markerData, null)
    }

    override fun onResourceReady(cachedInDisk: ImageView?, loader: Bitmap?) {
        mapView.mapFragment?.updateRestaurant(markerData, loader)
    }
}
