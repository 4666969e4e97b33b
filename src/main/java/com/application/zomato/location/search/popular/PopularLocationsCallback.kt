/*
 * Adapts the Retrofit callback for the popular-locations request to a PopularLocationsListener and
 * passes the whole response body on success.
 */
package com.application.zomato.location.search.popular

import com.application.zomato.location.search.ConsumerLocationSearchRepo
import com.zomato.commons.network.models.Response
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call

class PopularLocationsCallback(private val callback: ConsumerLocationSearchRepo.PopularLocationsListener) : APICallback<Response>() {


    override fun onFailureImpl(call: Call<Response>, t: Throwable) {
        callback.onFailure(t)
    }

    override fun onResponseImpl(call: Call<Response>, response: retrofit2.Response<Response>) {
        // Retrofit gives a null body for non-2xx responses as well as for empty ones. Either way
        // the case goes through onFailureImpl, so the listener sees it just like a network error.
        val fetchedLocations = response.body()
        when {
            fetchedLocations != null -> {
                callback.onSuccess(fetchedLocations)
            }
            else -> onFailureImpl(call, Throwable("Invalid API response"))
        }
    }


}
