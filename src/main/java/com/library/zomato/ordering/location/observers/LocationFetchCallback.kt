/*
 * Passes the fetcher's outcome on to LocationSnappingDelegate: a fetched fix or a failure reason
 * is logged as a snapping event under the delegate's source, which also marks that source done.
 * Resolution, permission, disabled-location and start notices are ignored.
 */
package com.library.zomato.ordering.location.observers

import android.app.Activity
import android.content.Context
import android.location.Location
import com.zomato.android.locationkit.fetcher.communicators.LocationFetcherCommunicator

class LocationFetchCallback(private val delegate: LocationSnappingDelegate) : LocationFetcherCommunicator {
    override fun onResolutionRequired(activity: Activity) {
    }

    override fun onLocationFetched(location: Location) {
        delegate.logSnappingEvent(location, delegate.source.toString(), null)
    }

    override fun onPermissionDenied() {
    }

    override fun onLocationDisabled() {
    }

    override fun onLocationFetchFailed(failureReason: String?) {
        delegate.logSnappingEvent(null, delegate.source.toString(), failureReason)
    }

    override fun onFetchStarted() {
    }

    /**
     * Throws once the activity has been collected.
     */
    override fun getContext(): Context = delegate.weakRefActivity.get()!!
}
