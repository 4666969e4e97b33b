/*
 * Turns a share-link API result into the caller's ResourceCallback. Each response path ends in
 * exactly one onSuccess or onFailure call.
 */
package com.library.zomato.ordering.location.useraddress

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class ShareAddressCallback(
        private val callback: ResourceCallback<in AddressShareResponse>
) : APICallback<AddressShareResponse>() {

    override fun onFailureImpl(call: Call<AddressShareResponse>?, throwable: Throwable?) {
        // The network throwable is not passed on; the caller sees only the generic retry message.
        callback.onFailure(Throwable(ResourceUtils.getString(R.string.error_try_again)))
    }

    override fun onResponseImpl(call: Call<AddressShareResponse>?, response: Response<AddressShareResponse>?) {
        response?.body()?.let {
            if (it.isSuccess) {
                callback.onSuccess(it)
            } else {
                // A failed status with no message falls back to the generic retry string.
                val errorMsg = it.sharingMsg ?: ResourceUtils.getString(R.string.error_try_again)
                callback.onFailure(Throwable(errorMsg))
            }
        } ?: run {
            // A null response or body, which Retrofit gives for an unsuccessful HTTP status, is
            // reported as the generic failure.
            callback.onFailure(Throwable(ResourceUtils.getString(R.string.error_try_again)))
        }
    }
}
