/*
 * Relays the outcome of a Retrofit review request to the loader's listener. A successful response
 * with a body goes to onDataLoaded. An error status, an empty body or a transport failure goes to
 * onError.
 */
package com.zomato.reviewsFeed.review.display.repository

import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.ReviewApiResponseModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RestaurantResponseCallback(val loader: RestaurantTagsLoader) : Callback<ReviewApiResponseModel> {
    override fun onResponse(call: Call<ReviewApiResponseModel>, response: Response<ReviewApiResponseModel>) {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            loader.listener.onDataLoaded(body)
        } else loader.listener.onError()
    }

    override fun onFailure(call: Call<ReviewApiResponseModel>, t: Throwable) {
        loader.listener.onError()
    }
}
