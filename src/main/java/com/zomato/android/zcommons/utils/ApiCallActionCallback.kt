package com.zomato.android.zcommons.utils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback for a fire-and-forget API call action: the post is sent and its outcome is not used.
 */
class ApiCallActionCallback : Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {}

    override fun onResponse(call: Call<Any>, response: Response<Any>) {}
}
