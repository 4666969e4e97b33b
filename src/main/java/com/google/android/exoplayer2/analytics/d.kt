package com.google.android.exoplayer2.analytics

import com.google.android.gms.location.LocationRequest
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.utils.LocationUtils

class d(
    @JvmField val listener: Any?,
    @JvmField val requestStartTime: Long
) : com.google.android.gms.tasks.OnFailureListener {
    override fun onFailure(exception: Exception) {
        // listener must be a LastLocationListener, or this cast throws.
        val lastLocationListener = listener as LocationUtils.LastLocationListener
        val startTime = requestStartTime
        val locationRequest: LocationRequest? = LocationUtils.locationRequest
        lastLocationListener.onLocationUnavailable()
        val endTime = System.currentTimeMillis()
        // time_taken is the difference in milliseconds, so requestStartTime must come from
        // currentTimeMillis. For example, a start of 1000 and endTime = 1250 give "250".
        AnalyticsTracker.INSTANCE.trackEvent(
            "LOCATION_LAST_LOCATION_FETCH_FAILED",
            mapOf(Pair("time_taken", (endTime - startTime).toString()))
        )
    }
}
