/*
 * Builds nearby location suggestions off the main thread. A background task reads the current
 * location from LocationHelper and turns each of its points of interest into a ZomatoLocation. It
 * then posts the list back to the listener. Only a non-empty list reaches onSuccess; a missing
 * location, missing POIs or zero POIs all end in onFailure(null).
 */
package com.application.zomato.location.search.nearby

import android.annotation.SuppressLint
import android.os.AsyncTask
import com.application.zomato.location.search.ConsumerLocationSearchRepo
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.helpers.toNonNullString
import com.zomato.commons.network.ResourceCallback

class NearbyLocationsFetcherImpl : NearbyLocationsFetcher {

    @SuppressLint("StaticFieldLeak") // this is not a static field
    override fun fetchNearbyLocations(callback: ConsumerLocationSearchRepo.NearbyLocationsListener) {
        // The shared thread pool lets this task run alongside other AsyncTasks instead of queueing
        // behind them on the serial executor.
        NearbyLocationsTask(callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * The listener is accepted as a ResourceCallback of any supertype of List<ZomatoLocation>,
     * which is what lets a NearbyLocationsListener be passed in.
     */
    private class NearbyLocationsTask(val callback: ResourceCallback<in List<ZomatoLocation>>) :
        AsyncTask<Void, Void, List<ZomatoLocation>>() {
        override fun doInBackground(vararg params: Void): List<ZomatoLocation> {

            val nearByLocation = LocationHelper.getInstance().locationManager.getCurrentLocation()

            (nearByLocation?.pois?.let { pois ->
                return pois.map {
                    ZomatoLocation().apply {
                        poiId = it.id
                        displayTitle = it.name.toNonNullString()
                        displaySubtitle = it.heuristics.toNonNullString()
                        entityName = it.name.toNonNullString()
                        // Missing coordinates become 0.0 rather than staying null.
                        entityLatitude = it.latitude ?: 0.0
                        entityLongitude = it.longitude ?: 0.0
                        // Every entry carries the whole POI list, plus the address template, place
                        // and city of the current location, not just its own POI.
                        this.pois = nearByLocation.pois
                        addressTemplate = nearByLocation.addressTemplate
                        setIsOrderLocation(1)
                        place = nearByLocation.place
                        city = nearByLocation.city
                        icon = it.icon
                        distanceText = it.distanceText
                        entityTitle = it.entityTitle
                        entitySubtitle = it.enititySubtitle

                    }
                }
            })

            // Reached only when the current location or its POI list is null; otherwise the return
            // inside let has already left the method.
            return emptyList()
        }

        override fun onPostExecute(result: List<ZomatoLocation>) {
            // Runs on the main thread after doInBackground, so the listener is called there; an
            // empty list is reported as a failure with a null error.
            if (result.isNotEmpty()) callback.onSuccess(result) else callback.onFailure(null)
        }
    }
}
