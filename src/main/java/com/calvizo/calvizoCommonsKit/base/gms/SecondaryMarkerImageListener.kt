/*
 * Image load callback that passes the marker data to the map view's fragment as the restaurant
 * marker, with the bitmap when loading succeeds and null when it fails. Nothing happens without a
 * fragment, and start is ignored.
 */
package com.calvizo.calvizoCommonsKit.base.gms

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.calvizo.calvizoCommonsKit.base.data.MarkerData
import com.zomato.zimageloader.ZImageLoader

class SecondaryMarkerImageListener(
    val mapView: CrystalMapView,
    val markerData: MarkerData
) : ZImageLoader.ImageLoadCallback {
    override fun onStart() {
    }

    override fun onResourceReady(view: ImageView?, bitmap: Bitmap?) {
        val crystalMapView = mapView
        val data = markerData
        val mapFragment = crystalMapView.mapFragment
        mapFragment?.showRestaurant(data, bitmap)
    }

    override fun onError(view: View?, exception: Exception?, errors: List<Throwable>?) {
        val crystalMapView = mapView
        val data = markerData
        val mapFragment = crystalMapView.mapFragment
        mapFragment?.showRestaurant(data, null)
    }
}
