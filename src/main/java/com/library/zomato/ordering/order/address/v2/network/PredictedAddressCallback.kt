/*
 * Adapts the saved-address lookup response for PredictedAddressRepoCallback. It unwraps the
 * BaseResponseContainer and turns a missing payload into a failure.
 */
package com.library.zomato.ordering.order.address.v2.network

import com.library.zomato.ordering.order.address.v2.models.PredictedAddressResponse
import com.library.zomato.ordering.order.address.v2.repo.PredictedAddressRepoCallback
import com.zomato.android.zcommons.utils.BaseResponseContainer
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class PredictedAddressCallback(
    callback: PredictedAddressRepoCallback
) : APICallback<BaseResponseContainer<PredictedAddressResponse>>() {

    /**
     * Stored as a ResourceCallback, which compiles only because PredictedAddressRepoCallback is a
     * subtype of it.
     */
    private val callback: ResourceCallback<PredictedAddressResponse> = callback

    override fun onResponseImpl(
        call: Call<BaseResponseContainer<PredictedAddressResponse>>,
        response: Response<BaseResponseContainer<PredictedAddressResponse>>
    ) {
        // A null body, which Retrofit returns for non-2xx responses, and a container without a
        // response are both reported as a failure with the message Invalid API response.
        response.body()?.response?.let {
            callback.onSuccess(it)
        } ?: onFailureImpl(call, Throwable("Invalid API response"))
    }

    /**
     * Unlike SaveLocationCallback, this does not check for cancellation, so a cancelled call still
     * reaches onFailure.
     */
    override fun onFailureImpl(call: Call<BaseResponseContainer<PredictedAddressResponse>>, t: Throwable) {
        callback.onFailure(t)
    }

}
