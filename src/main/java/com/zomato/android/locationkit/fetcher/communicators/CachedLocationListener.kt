/*
 * Receives a cached location and a flag saying whether fresh fetching is required.
 */
package com.zomato.android.locationkit.fetcher.communicators

import com.zomato.android.locationkit.data.ZomatoLocation

interface CachedLocationListener {
    fun onLocationCached(cachedLocation: ZomatoLocation, freshLocationRequired: Boolean)
}
