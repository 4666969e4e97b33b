/*
 * Fills a new LocationMetrics.Builder with a snapshot of device, login and location state read at
 * call time, and returns it unbuilt for the caller to finish.
 */
package com.library.zomato.ordering.location.logging

import android.os.Build
import com.library.zomato.jumbo2.tables.LocationMetrics
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.helpers.BasePreferencesManager

object LocationMetricsFactory {

    fun build(): LocationMetrics.Builder {

        val builder = LocationMetrics.Builder()

        builder.apply {

            osVersion = Build.VERSION.SDK_INT.toString()
            deviceName = Build.MANUFACTURER + " " + Build.MODEL
            // Logged in means a non-empty stored access_token and a non-zero uid. If either is
            // still at its default, the user counts as logged out.
            isUserLoggedIn = BasePreferencesManager.getString(
                "access_token",
                ""
            ).isNotEmpty() && BasePreferencesManager.getInt("uid", 0) != 0
            isLocationServicesEnabled = LocationHelper.isLocationModeOn()
            isLocationPermissionGranted = LocationHelper.hasLocationPermission()
            // Both user-defined coordinates are null when LocationHelper has no current location.
            userDefinedLongitude = LocationHelper.getInstance().getCurrentLocation()?.userDefinedLongitude
            userDefinedLatitude = LocationHelper.getInstance().getCurrentLocation()?.userDefinedLatitude
            deviceLongitude = LocationHelper.getLongitude()
            deviceLatitude = LocationHelper.getLatitude()
            addressId = LocationHelper.getCurrentAddressId().toLong()
            // runCatching turns a place id that fails toLong, such as a non-numeric string, into
            // null instead of throwing.
            placeId = runCatching {
                LocationHelper.getPlace()?.placeId?.toLong()
            }.getOrNull()
            cityId = LocationHelper.getCityId().toLong()
            deviceLocationAccuracy = LocationHelper.getInstance().getAccuracy().toDouble()
        }

        return builder
    }
}
