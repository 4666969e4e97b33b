/*
 * Declares how LocationUpdateListener observers are added and removed. BaseLocationManager
 * implements both methods with weak references.
 */
package com.zomato.android.locationkit.fetcher

import com.zomato.android.locationkit.fetcher.communicators.LocationUpdateListener

interface ObserverRegistry {
    fun removeObserver(observer: LocationUpdateListener)
    fun addObserver(observer: LocationUpdateListener)
}
