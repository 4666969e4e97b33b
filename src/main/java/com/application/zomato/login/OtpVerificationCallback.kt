/*
 * Adapts a Retrofit OTP verification call to a LoginCallback2. Transport failures, null or non-2xx
 * responses, and bodies whose isSuccess is false all end in onError; only a successful body
 * reaches onSuccess.
 */
package com.application.zomato.login

import com.zomato.loginkit.callbacks.LoginCallback2
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that forwards the OTP verification response to the login callback
 */

class OtpVerificationCallback(listener: ZomatoActivity.OtpVerificationListener?) : Callback<LoginOTPVerificationResponse> {

    /**
     * A null listener makes every outcome a no-op.
     */
    private val callback: LoginCallback2? = listener

    override fun onFailure(call: Call<LoginOTPVerificationResponse>, t: Throwable?) {
        callback?.onError(null, t?.message)
    }

    override fun onResponse(call: Call<LoginOTPVerificationResponse>, response: Response<LoginOTPVerificationResponse>?) {
        if (response != null && response.isSuccessful) {
            // A successful response with a null body calls neither onSuccess nor onError.
            response.body()?.run {
                if (isSuccess)
                    callback?.onSuccess(this)
                else
                    callback?.onError(message, null)
            }
            return
        }
        callback?.onError(null, response?.code().toString())
    }
}
