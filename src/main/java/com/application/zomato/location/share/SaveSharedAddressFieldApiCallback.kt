/*
 * Adapts the Retrofit APICallback for the get-info call onto a NetworkCallback. Transport
 * failures, null bodies and bodies with isSuccess false all reach onFailure as a Throwable
 * carrying a user-facing message, and only successful bodies reach onSuccess.
 */
package com.application.zomato.location.share

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.NetworkCallback
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class SaveSharedAddressFieldApiCallback(
    callback: SaveSharedAddressFieldCallback,
) : APICallback<SaveSharedAddressFieldResponse>() {
    val callback: NetworkCallback<SaveSharedAddressFieldResponse> = callback

    override fun onFailureImpl(call: Call<SaveSharedAddressFieldResponse>?, throwable: Throwable?) {
        callback.onFailure(Throwable(ResourceUtils.m(R.string.error_try_again)))
    }

    override fun onResponseImpl(
        call: Call<SaveSharedAddressFieldResponse>?,
        response: Response<SaveSharedAddressFieldResponse>?,
    ) {
        response?.body()?.let {
            if (it.isSuccess) {
                callback.onSuccess(it)
            } else {
                // The server's message is preferred; the generic try-again string is used only
                // when that message is null.
                callback.onFailure(Throwable(it.message ?: ResourceUtils.m(R.string.error_try_again)))
            }
        } ?: callback.onFailure(Throwable(ResourceUtils.m(R.string.error_try_again)))
    }
}
