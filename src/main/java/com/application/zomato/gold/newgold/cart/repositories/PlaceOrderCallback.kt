/*
 * Publishes the outcome of the place-order request to the repository's shared placeOrderResult
 * LiveData.
 */
package com.application.zomato.gold.newgold.cart.repositories

import com.application.zomato.gold.newgold.cart.models.GoldPlaceOrderResponse
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class PlaceOrderCallback(private val repository: GoldCartRepository) : APICallback<GoldPlaceOrderResponse>() {
    override fun onResponseImpl(
        call: Call<GoldPlaceOrderResponse>,
        response: Response<GoldPlaceOrderResponse>
    ) {
        // Cleared before anything else, here and on failure, so that placeOrder accepts a new
        // request once this one ends, whatever its outcome.
        repository.pollCall = null
        val data = response.body()
        if (data != null) {
            // Pending and success both count as success here. Any other status publishes an error.
            when (data.response?.status) {
                "pending" -> {
                    repository.placeOrderResult.value = Resource.success(data)
                }
                "success" -> {
                    repository.placeOrderResult.value = Resource.success(data)
                }
                "failed" -> {
                    // Only this case carries the server's message and the response body with the
                    // error; a null status falls to the else branch.
                    repository.placeOrderResult.value = Resource.error(data.response.message, data)
                }
                else -> {
                    repository.placeOrderResult.value = Resource.error()
                }
            }
        } else {
            // An empty body counts as an error even when the HTTP call succeeded.
            repository.placeOrderResult.value = Resource.error()
        }
    }

    override fun onFailureImpl(call: Call<GoldPlaceOrderResponse>, t: Throwable) {
        repository.pollCall = null
        repository.placeOrderResult.value = Resource.error()
    }
}
