/*
 * Handles the saved-user-locations response. A non-null location list is stored as JSON in
 * preferences under CACHED_USER_LOCATIONS and then forwarded to the listener. That stored list is
 * what UserSavedLocationsFetcherImpl reads back when it is asked to use the cache.
 */
package com.application.zomato.location.search.popular

import com.library.zomato.ordering.order.address.v2.models.SavedUserLocationsResponse
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class SavedLocationsCallback(private val initModel: UserSavedLocationsFetcherImpl, private val callback: ResourceCallback<in List<ZomatoLocation>>) : APICallback<SavedUserLocationsResponse>() {

    override fun onFailureImpl(call: Call<SavedUserLocationsResponse>, t: Throwable) {
        callback.onFailure(t)
    }

    override fun onResponseImpl(call: Call<SavedUserLocationsResponse>, response: Response<SavedUserLocationsResponse>) {
        // This is null when either the body or its locations field is missing, and both cases
        // become an "Invalid API response" failure.
        val fetchedLocations = response.body()?.locations
        when {
            fetchedLocations != null -> {
                // An empty list is never written, so the previous cache survives, yet the empty
                // list is still delivered as success.
                if (fetchedLocations.isNotEmpty()) BasePreferencesManager.putString(
                    "CACHED_USER_LOCATIONS", CommonsKitHelper.getGson().toJson(fetchedLocations))
                callback.onSuccess(fetchedLocations)
            }
            else -> onFailureImpl(call, Throwable("Invalid API response"))
        }
    }


}
