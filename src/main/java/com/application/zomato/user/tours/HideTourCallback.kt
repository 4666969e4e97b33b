/*
 * Callback for the hide-tour request that ignores both the response and any failure, so the
 * request is fire-and-forget.
 */
package com.application.zomato.user.tours

import com.zomato.commons.network.retrofit.APICallback
import java.io.Serializable
import retrofit2.Call
import retrofit2.Response

class HideTourCallback : APICallback<Serializable>() {
    override fun onFailureImpl(call: Call<Serializable>?, t: Throwable?) { }

    override fun onResponseImpl(
        call: Call<Serializable>?,
        response: Response<Serializable>?
    ) { }

}
