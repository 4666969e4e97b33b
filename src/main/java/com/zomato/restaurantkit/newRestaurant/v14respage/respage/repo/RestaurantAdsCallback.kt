/*
 * Retrofit callback that passes a successfully fetched RestaurantAds body to the repository's
 * listener. It drops results that arrive after the repository is disposed.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo

import com.zomato.commons.network.retrofit.APICallback
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantAds
import retrofit2.Call
import retrofit2.Response

internal class RestaurantAdsCallback(val repository: RestaurantPageRepository) : APICallback<RestaurantAds>() {
    override fun onResponseImpl(call: Call<RestaurantAds>, response: Response<RestaurantAds>) {
        if (repository.isDisposed) return
        if (response.isSuccessful) {
            // A successful response with a null body produces no callback.
            response.body()?.let { it1 -> repository.initModel.onAdsLoaded(it1) }
        }
    }

    /**
     * Failures are ignored, so the listener gets no callback for them.
     */
    override fun onFailureImpl(call: Call<RestaurantAds>, t: Throwable) {}
}
