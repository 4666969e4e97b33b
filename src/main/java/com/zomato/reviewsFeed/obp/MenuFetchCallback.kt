/*
 * Receives the result of a menu request and publishes it into the repository's restaurantLiveData
 * as a Resource. A successful response with a body becomes success and logs a menu-tab-loaded
 * event for resId. A transport error, a non-2xx code or an empty body becomes error, so observers
 * of that LiveData see the outcome of each request.
 */
package com.zomato.reviewsFeed.obp

import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.NewRestaurant
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.track.RestaurantPageJEventTracker

import retrofit2.Call
import retrofit2.Response

class MenuFetchCallback(
        val repository: ObpRepository,
        val resId:String
) : APICallback<NewRestaurant?>() {
        override fun onFailureImpl(call: Call<NewRestaurant?>, t: Throwable) {
                repository.restaurantLiveData.value = Resource.error(t.localizedMessage)
        }

        override fun onResponseImpl(
                call: Call<NewRestaurant?>,
                response: Response<NewRestaurant?>
        ) {
                if (response.isSuccessful) {
                        response.body()?.let {
                                repository.restaurantLiveData.value = Resource.success(it)

                                val tracker = RestaurantPageJEventTracker
                                tracker.trackEvent(eventName = "ResMenuTabLoaded", resId = resId)
                                return
                        }
                }
                // Reached for a non-2xx code or a null body, and handed to onFailure with a
                // message such as "error 404".
                onFailure(call, Throwable("error ${response.code()}"))
        }
}
