/*
 * Interprets the save-location response for ZomatoLocationCallback. A save counts as done only
 * when the status is "success" and a location came back.
 */
package com.library.zomato.ordering.order.address.v2.network

import com.library.zomato.ordering.order.address.v2.models.SaveLocationResponse
import com.library.zomato.ordering.order.address.v2.repo.ZomatoLocationCallback
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class SaveLocationCallback(
    callback: ZomatoLocationCallback
) : APICallback<SaveLocationResponse>() {

    /**
     * Typed as ResourceCallback<Any?>, so the saved location reaches the caller as Any?.
     */
    private val callback: ResourceCallback<Any?> = callback

    override fun onResponseImpl(call: Call<SaveLocationResponse>, response: Response<SaveLocationResponse>) {
        // For example, status "success" with a null location, or any other status, falls through
        // to a failure with Invalid API response. The return keeps a success from also reporting a
        // failure.
        response.body()?.let { responsePayload ->
            if (responsePayload.status == "success" && responsePayload.location != null) {
                callback.onSuccess(responsePayload.location!!)
                return
            }
        }
        onFailureImpl(call, Throwable("Invalid API response"))
    }

    /**
     * Failures of a cancelled call, including the invalid-response path, are dropped without
     * notifying the callback.
     */
    override fun onFailureImpl(call: Call<SaveLocationResponse>, t: Throwable) {
        if (!call.isCanceled()) callback.onFailure(t)
    }

}
