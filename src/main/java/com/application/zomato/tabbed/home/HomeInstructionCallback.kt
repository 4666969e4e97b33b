/*
 * Adapts an InstructionCallback to a Retrofit APICallback for InstructionCommonResponse, reducing
 * each outcome to success with a body or failure.
 */
package com.application.zomato.tabbed.home

import com.application.zomato.goldfaq.InstructionCallback
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.crystal.data.InstructionCommonResponse
import retrofit2.Call
import retrofit2.Response

class HomeInstructionCallback(callback: InstructionCallback) :
    APICallback<InstructionCommonResponse?>() {
    val callback: ResourceCallback<InstructionCommonResponse> = callback

    override fun onFailureImpl(
        call: Call<InstructionCommonResponse?>,
        e: Throwable
    ) {
        // The throwable is not forwarded; failure is always reported with null.
        callback.onFailure(null)
    }

    override fun onResponseImpl(
        call: Call<InstructionCommonResponse?>,
        response: Response<InstructionCommonResponse?>?
    ) {
        // A missing response or an empty body is treated as failure.
        val body = response?.body()
        if (body != null) {
            callback.onSuccess(body)
        } else callback.onFailure(null)
    }
}
