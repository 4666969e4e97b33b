/*
 * Declares the callback a location manager implements to hand a resolved location onward, with its
 * source, an optional address listener and whether it was pre-cached.
 */
package com.library.zomato.ordering.location

import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.communicators.CachedLocationListener
import com.zomato.android.locationkit.fetcher.communicators.LocationUpdateListener

interface LocationEventDispatcher : CachedLocationListener {
    fun onLocationResult(
        location: ZomatoLocation,
        addressDelegate: LocationUpdateListener? = null,
        source: String,
        preCached: Boolean = false
    )
}
