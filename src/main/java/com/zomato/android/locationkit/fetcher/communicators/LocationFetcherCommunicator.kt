package com.zomato.android.locationkit.fetcher.communicators

import android.app.Activity
import android.content.Context
import android.location.Location

/**
 * The side that asked for the device location: it gives the context to fetch with and hears how
 * the fetch goes. Only the result callbacks must be implemented.
 */
interface LocationFetcherCommunicator {
    fun getContext(): Context?

    fun onFetchStarted() {}

    fun onLocationFetched(location: Location)

    fun onLocationFetchFailed(failureReason: String?)

    fun onPermissionDenied() {}

    fun onLocationDisabled() {}

    fun onResolutionRequired(activity: Activity) {}
}
