package com.google.android.exoplayer2.analytics

import com.google.android.gms.location.LocationRequest
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.utils.LocationUtils

class d(
    @JvmField val b: Any?,
    @JvmField val a: Long
) : com.google.android.gms.tasks.OnFailureListener {
    override fun onFailure(exception: Exception) {
        // b must be a LastLocationListener, or this cast throws.
        val lastLocationListener = b as LocationUtils.LastLocationListener
        val startTime = a
        val locationRequest: LocationRequest? = LocationUtils.locationRequest
        lastLocationListener.onLocationUnavailable()
        val endTime = System.currentTimeMillis()
        // time_taken is the difference in milliseconds, so a must come from currentTimeMillis. For
        // example, a = 1000 and endTime = 1250 give "250".
        AnalyticsTracker.INSTANCE.trackEvent(
            "LOCATION_LAST_LOCATION_FETCH_FAILED",
            mapOf(Pair("time_taken", (endTime - startTime).toString()))
        )
    }
}
