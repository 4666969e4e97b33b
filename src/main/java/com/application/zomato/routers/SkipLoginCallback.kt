/*
 * Retrofit callback for a SkipLoginResponse call that ignores successful responses and only logs
 * failures, so the outcome never changes the caller's flow.
 */
package com.application.zomato.routers

import com.application.zomato.login.SkipLoginResponse
import com.zomato.commons.logging.ExceptionLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SkipLoginCallback : Callback<SkipLoginResponse.Response> {

    override fun onResponse(call: Call<SkipLoginResponse.Response>, response: Response<SkipLoginResponse.Response>) {}

    override fun onFailure(call: Call<SkipLoginResponse.Response>, t: Throwable) {
        ExceptionLogger.logException(t)
    }
}
