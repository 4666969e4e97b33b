/*
 * Loads saved and popular locations through LocationApi. With useCache, any usable cached saved
 * list is delivered at once, nearest first. The network request is still made afterwards, so the
 * listener can get onSuccess twice: first the cached list, then the fresh list, which
 * SavedLocationsCallback writes back to the cache.
 */
package com.application.zomato.location.search.popular

import com.application.zomato.location.search.ConsumerLocationSearchRepo
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.order.address.v2.network.LocationApi
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.utils.NetworkUtils

class UserSavedLocationsFetcherImpl : SavedLocationsFetcher {

    private val apiService = CommonsKitHelper.createService(LocationApi::class.java)

    override fun fetchSavedLocations(callback: ConsumerLocationSearchRepo.SavedLocationsListener, useCache: Boolean) {
        val isLocationAvailable = LocationHelper.isLocationAvailable()

        if (useCache) {
            // A cached string that fails to parse becomes null. That case, like an empty list,
            // ends in the run block, which deletes the stored preference.
            val cachedLocations = BasePreferencesManager.getString("CACHED_USER_LOCATIONS", null)?.let {
                try {
                    CommonsKitHelper.getGson().fromJson<List<ZomatoLocation>>(it, ZomatoLocationListType().type)
                } catch (e: Exception) {
                    null
                }
            }?.takeIf { it.isNotEmpty() }?.onEach {
                it.distanceText = "" // Cached entries are shown without distance text
            }?.sortedWith(DistanceComparator(this))
                ?: run {
                    BasePreferencesManager.remove("CACHED_USER_LOCATIONS")
                    null
                }

            // When the cache is missing or unusable nothing is delivered here, and the listener
            // waits for the network result.
            if (cachedLocations.isNullOrEmpty().not()) callback.onSuccess(cachedLocations!!)
        }
        // Without location access, lat, lng and address_type are all sent as null.
        val lat=if(isLocationAvailable)LocationHelper.getLatitude() else null
        val lng=if(isLocationAvailable)LocationHelper.getLongitude() else null
        // The accuracy is truncated to an Int, so 12.8 becomes 12.
        val address_type=if(isLocationAvailable)LocationHelper.getInstance().getAccuracy().toInt()else null
        apiService.fetchUserLocations(
            lat,
            lng,
            address_type,
            NetworkUtils.getVersionMap()
        ).enqueue(SavedLocationsCallback(this, callback))
    }

    override fun fetchPopularLocations(
        page:Int,
        responseCallback: ConsumerLocationSearchRepo.PopularLocationsListener
    ) {
        // The page number is sent with the version map, and the response reaches the listener
        // through PopularLocationsCallback.
        apiService.postRemoveUserLocation(NetworkUtils.getVersionMap(),page).enqueue(
            PopularLocationsCallback(responseCallback)
        )
    }

}
