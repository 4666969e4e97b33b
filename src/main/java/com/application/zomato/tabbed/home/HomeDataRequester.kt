/*
 * Forwards home data requests to a HomeDataService, either by raw coordinates or by a
 * ZomatoLocation, and passes false for the same flag in both calls.
 */
package com.application.zomato.tabbed.home

import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.ZLatLng
import java.util.HashMap

class HomeDataRequester(
    val dataFetcher: HomeDataService,
) {
    /**
     * Two previous positions reach the service: LocationHelper's current coordinates as the third
     * argument, and the caller's lastLatLng near the end.
     */
    fun fetchByLatLng(
        zLatLng: ZLatLng,
        timeout: Int?,
        currentTabId: String?,
        speed: Float?,
        altitude: Double?,
        locTimestamp: Long,
        responseCallbackForLatLng: HomeResponseCallback,
        locationSource: String,
        lastLatLng: ZLatLng?,
        extraParams: HashMap<String, String>?,
    ) {
        val latitude = zLatLng.latitude
        val longitude = zLatLng.longitude
        val lastLatitude = LocationHelper.getInstance().coordinates.latitude
        val lastLongitude = LocationHelper.getInstance().coordinates.longitude

        // The argument order differs from this method's own parameters: altitude is sent before
        // speed, and locTimestamp comes after locationSource, so keep that order if the service
        // signature changes.
        dataFetcher.requestHomeByCoordinates(
            latitude, longitude,
            ZLatLng(lastLatitude, lastLongitude), false, timeout,
            currentTabId, altitude, speed, responseCallbackForLatLng, locationSource, locTimestamp,
            lastLatLng, extraParams
        )
    }

    fun requestHomeByLocation(
        location: ZomatoLocation,
        callback: HomeResponseCallback,
        source: String,
        lastLatLng: ZLatLng?,
        queryParams: HashMap<String, String>?,
    ) {
        // The arguments pass through unchanged, with false added between source and lastLatLng.
        dataFetcher.requestHomeByLocation(location, callback, source, false, lastLatLng, queryParams)
    }
}
