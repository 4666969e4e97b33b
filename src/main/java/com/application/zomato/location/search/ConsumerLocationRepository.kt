/*
 * Declares the data the consumer location search reads: observable nearby, recent and saved
 * location lists, each able to hold null, plus removing a location by integer id.
 */
package com.application.zomato.location.search

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.location.search.model.LocationSearchContract
import com.zomato.android.locationkit.data.ZomatoLocation

interface ConsumerLocationRepository : LocationSearchContract {
    fun getNearbyLocationsData(): MutableLiveData<List<ZomatoLocation>?>
    fun getRecentLocationsData(): MutableLiveData<List<ZomatoLocation>?>
    fun getSavedLocationsData(): MutableLiveData<List<ZomatoLocation>?>
    fun removeLocation(locationId: Int)
}
