/*
 * Applies one fixed setup to a GoogleMap. It uses the normal map type, turns off buttons, tilt,
 * indoor and traffic, optionally keeps zoom and scroll, bounds the zoom range, and sets a
 * raw-resource style.
 */
package com.library.zomato.ordering.order.address.v2.utils

import android.content.Context
import android.os.Build
import com.application.zomato.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions
import com.zomato.commons.helpers.BasePreferencesManager

object MapStyleHelper {
    @JvmStatic
    fun applyMapSettings(context: Context, map: GoogleMap, allowZoomAndScroll: Boolean) {
        map.mapType = GoogleMap.MAP_TYPE_NORMAL
        val uiSettings = map.uiSettings
        uiSettings.isMyLocationButtonEnabled = false
        uiSettings.isCompassEnabled = false
        uiSettings.isIndoorLevelPickerEnabled = false
        uiSettings.isMapToolbarEnabled = false
        uiSettings.isTiltGesturesEnabled = false

        // When true, only zoom and scroll are switched on explicitly, and other gestures keep
        // their current state. When false, every gesture is disabled.
        if (allowZoomAndScroll) {
            uiSettings.isZoomGesturesEnabled = true
            uiSettings.isScrollGesturesEnabled = true
        } else {
            uiSettings.setAllGesturesEnabled(false)
        }

        map.isIndoorEnabled = false
        map.isTrafficEnabled = false

        // Only API 22 is capped at zoom 16. All other versions allow up to 22.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            map.setMaxZoomPreference(16f)
        } else {
            map.setMaxZoomPreference(22f)
        }

        map.setMinZoomPreference(10f)

        // A value of 1 selects map_home_v1, and any other value, including 0, selects map_home.
        val config = BasePreferencesManager.d("map_config_version", 0)
        val stylePath =  when (config) {
            1 -> R.raw.map_home_v1
            else -> R.raw.map_home
        }
        val style = MapStyleOptions.loadRawResourceStyle(context, stylePath)
        map.setMapStyle(style)
    }
}
