/*
 * Receives the home response for a location fetch. It caches any returned location and publishes
 * the result to the home repo for observers. It reports success or failure to an optional
 * communicator.
 */
package com.application.zomato.app.orderkit

import com.application.zomato.tabbed.data.HomeData
import com.application.zomato.tabbed.home.HomeRepoProvider
import com.application.zomato.tabbed.home.HomeResponseCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.ordering.location.LocationManager2
import com.zomato.android.locationkit.fetcher.communicators.LocationFetchCommunicator
import com.zomato.commons.network.Resource

class LocationFetchCallback(val checkMismatch: Boolean, val communicator: LocationFetchCommunicator?) : HomeResponseCallback() {
    public override fun handleResult(result: HomeData?) {
        // handleResult ignores its argument and always publishes an error resource before
        // reporting the failure.
        HomeRepoProvider.getRepo().setHomeData(Resource.error())
        communicator?.onLocationFetchFailed()
    }

    override fun onSuccess(result: HomeData) {
        super.onSuccess(result)
        (result.location)?.let {
            // The mismatch check runs only when both the remote config flag and checkMismatch are
            // true.
            LocationManager2.onLocationCached(it, FirebaseRemoteConfig.getInstance().getBoolean(
                    "enable_address_mismatch_fix") && checkMismatch)
            communicator?.onLocationFetched(it)
        }
        // Success is published even when the response carries no location, in which case the
        // communicator is not told anything.
        HomeRepoProvider.getRepo().setHomeData(Resource.success(result))
    }
}
