package com.application.zomato.location.search

import androidx.lifecycle.MutableLiveData
import com.application.zomato.location.search.nearby.NearbyLocationsFetcher
import com.application.zomato.location.search.popular.SavedLocationsFetcher
import com.library.zomato.ordering.location.search.api.LocationSearchFetcher
import com.library.zomato.ordering.location.search.model.LocationSearchModel
import com.library.zomato.ordering.location.useraddress.AddressActions
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.models.Response

/**
 * Location search data of the consumer app: the shared search model plus the user's saved
 * locations and the places near the current location. A failed fetch leaves its list unchanged.
 */
class ConsumerLocationSearchRepo(
    addressActions: AddressActions,
    locationSearchFetcher: LocationSearchFetcher,
    private val savedLocationsFetcher: SavedLocationsFetcher,
    private val nearbyLocationsFetcher: NearbyLocationsFetcher,
    starterConfig: LocationSearchActivityStarterConfig
) : LocationSearchModel(addressActions, locationSearchFetcher, starterConfig), ConsumerLocationRepository {

    interface NearbyLocationsListener : ResourceCallback<List<ZomatoLocation>>

    interface SavedLocationsListener : ResourceCallback<List<ZomatoLocation>>

    interface PopularLocationsListener : ResourceCallback<Response>

    private val nearbyLocationsData = MutableLiveData<List<ZomatoLocation>?>()
    private val recentLocationsData = MutableLiveData<List<ZomatoLocation>?>()
    private val savedLocationsData = MutableLiveData<List<ZomatoLocation>?>()

    private val savedLocationsListener = object : SavedLocationsListener {
        override fun onSuccess(data: List<ZomatoLocation>) {
            savedLocationsData.postValue(data)
        }

        override fun onFailure(throwable: Throwable?) {
        }
    }

    private val nearbyLocationsListener = object : NearbyLocationsListener {
        override fun onSuccess(data: List<ZomatoLocation>) {
            nearbyLocationsData.postValue(data)
        }

        override fun onFailure(throwable: Throwable?) {
        }
    }

    /**
     * A removed location is dropped by fetching the saved list again from the network, not from
     * the cache that still holds it.
     */
    private val removeLocationListener = object : PopularLocationsListener {
        override fun onSuccess(data: Response) {
            savedLocationsFetcher.fetchSavedLocations(savedLocationsListener, false)
        }

        override fun onFailure(throwable: Throwable?) {
        }
    }

    override suspend fun fetchPinnedAddressConfig() {
        super.fetchPinnedAddressConfig()
        // Cached saved locations are shown first; the fetcher then always asks the network.
        savedLocationsFetcher.fetchSavedLocations(savedLocationsListener, true)
        nearbyLocationsFetcher.fetchNearbyLocations(nearbyLocationsListener)
    }

    override fun getNearbyLocationsData(): MutableLiveData<List<ZomatoLocation>?> = nearbyLocationsData

    override fun getRecentLocationsData(): MutableLiveData<List<ZomatoLocation>?> = recentLocationsData

    override fun getSavedLocationsData(): MutableLiveData<List<ZomatoLocation>?> = savedLocationsData

    override fun removeLocation(locationId: Int) {
        savedLocationsFetcher.fetchPopularLocations(locationId, removeLocationListener)
    }
}
