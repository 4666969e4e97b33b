package com.zomato.android.locationkit.fetcher.communicators

import android.location.Location

/**
 * Interface to communicate between location store and implementors.
 */
interface LocationResultListener {
    /**
     * Triggered when fetching succeeds.
     */
    fun onLocationReceived(location: Location)

    /**
     * Triggered when fetching fails.
     */
    fun onError(errorMessage: String?)
}
