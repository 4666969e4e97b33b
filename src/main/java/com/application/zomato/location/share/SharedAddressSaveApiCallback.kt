/*
 * Adapts the Retrofit callback for the create-address call onto a NetworkCallback, following the
 * same rules as the get-info adapter. A failed call, a null body or isSuccess false goes to
 * onFailure, and only a successful body reaches onSuccess.
 */
package com.application.zomato.location.share

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.NetworkCallback
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class SharedAddressSaveApiCallback(
    callback: SharedAddressSaveCallback,
) : APICallback<SharedAddressSavedResponse>() {
    val callback: NetworkCallback<SharedAddressSavedResponse> = callback

    override fun onFailureImpl(call: Call<SharedAddressSavedResponse>?, throwable: Throwable?) {
        // The throwable is dropped, so the user sees only the generic try-again text.
        callback.onFailure(Throwable(ResourceUtils.m(R.string.error_try_again)))
    }

    override fun onResponseImpl(
        call: Call<SharedAddressSavedResponse>?,
        response: Response<SharedAddressSavedResponse>?,
    ) {
        response?.body()?.let {
            if (it.isSuccess) {
                callback.onSuccess(it)
            } else {
                callback.onFailure(Throwable(it.message ?: ResourceUtils.m(R.string.error_try_again)))
            }
        } ?: callback.onFailure(Throwable(ResourceUtils.m(R.string.error_try_again)))
    }
}
