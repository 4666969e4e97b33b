package com.zomato.crystal.repository

import com.zomato.commons.network.retrofit.APICallback
import com.zomato.crystal.data.CrystalFallbackResponse
import retrofit2.Call
import retrofit2.Response

/**
 * Hands a poll reply's body to the callback; a reply without a body and a failed call that was not
 * cancelled go to onError2.
 */
class PollStatusAdapter(private val callback: PollStatusCallback) : APICallback<CrystalFallbackResponse>() {
    override fun onResponseImpl(call: Call<CrystalFallbackResponse>?, response: Response<CrystalFallbackResponse>?) {
        response?.body()?.let { callback.onCrystalResponse(it) } ?: callback.onError2(null)
    }

    override fun onFailureImpl(call: Call<CrystalFallbackResponse>?, t: Throwable?) {
        if (call == null || !call.isCanceled) callback.onError2(t)
    }
}
