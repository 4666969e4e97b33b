/*
 * Sets up the share-location map when it is ready. It stores the map on the activity, turns off
 * zoom and tilt gestures and most map controls, and applies bottom padding, zoom limits and a raw
 * style. The my-location layer is turned on only if the app has location permission and location
 * is switched on. Both checks depend on the Android version.
 */
package com.zomato.chatsdk.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.application.zomato.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.MapStyleOptions
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.ui.atomiclib.utils.ViewUtils2

class MapReadyCallback(private val activity: ChatSdkShareLocationActivity) : OnMapReadyCallback {
    /**
     * The lint warning is suppressed because the permission is checked by hand below, before
     * isMyLocationEnabled is set.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(map: GoogleMap) {
        activity.googleMap = map
        map.uiSettings.apply {
            isZoomGesturesEnabled = false
            isMyLocationButtonEnabled = false
            isCompassEnabled = false
            isIndoorLevelPickerEnabled = false
            isMapToolbarEnabled = false
            isTiltGesturesEnabled = false
        }
        map.isIndoorEnabled = false
        map.isTrafficEnabled = false
        // Only bottom padding is set, sized from a spacing dimension converted with dpToPx.
        map.setPadding(0, 0, 0,
            ViewUtils2.dpToPx(ChatUiKitInitHelper.getDimension(R.dimen.sushi_spacing_nano), activity))
        // The zoom limits come from constants on the activity's companion.
        map.setMaxZoomPreference(ChatSdkShareLocationActivity.maxZoom)
        map.setMinZoomPreference(ChatSdkShareLocationActivity.minZoom)
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(activity, R.raw.one_support_map_home))
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        // If the location service cannot be obtained, the my-location layer keeps its default.
        if (manager != null) {
            // Below Android 12 (S), only fine location permission counts. From Android 12 on,
            // either fine or coarse permission is enough.
            val hasLocationPermission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                ContextCompat.checkSelfPermission(
                    ChatSdk.getApplication(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            } else {
                ContextCompat.checkSelfPermission(
                    ChatSdk.getApplication(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(
                    ChatSdk.getApplication(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            }
            val locationStatus = if (hasLocationPermission) {
                // From Android 9 (P), the compat helper reports the overall location switch. On
                // earlier versions, location counts as on if either the network or the GPS
                // provider is enabled.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    LocationManagerCompat.isLocationEnabled(manager)
                } else {
                    manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                }
            } else {
                // Without permission, the layer is turned off without querying the providers.
                false
            }
            map.isMyLocationEnabled = locationStatus
        }
    }
}
