/*
 * Handles the result of a fetch started by DynamicApiCoordinator. A response with a non-null body
 * is passed through the coordinator's curator, and that list, which may be null, is set on
 * resultLiveData. Failures and empty bodies post nothing.
 */
package com.library.zomato.ordering.dynamicApiCall

import com.zomato.commons.network.retrofit.APICallback

import retrofit2.Call
import retrofit2.Response

// Implementation for handling API response.
class DynamicApiResponseCallback(
    private val coordinator: DynamicApiCoordinator
) : APICallback<DynamicApiDataResponse>() {
    override fun onFailureImpl(call: Call<DynamicApiDataResponse>?, error: Throwable?) {

    }

    override fun onResponseImpl(
        call: Call<DynamicApiDataResponse>?,
        response: Response<DynamicApiDataResponse>?
    ) {
        response?.body()?.let { data ->
            coordinator.resultLiveData.value = coordinator.curator.curate(data)
        }
    }
}
