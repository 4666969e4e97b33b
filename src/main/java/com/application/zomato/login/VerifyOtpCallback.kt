/*
 * Turns the Retrofit result of an OTP verification call into BaseLoginCallback events: network
 * failures and non-2xx HTTP codes call onError, a successful body fills a LoginDetails for
 * onLoginSuccess, and a rejected body reports its message.
 */
package com.application.zomato.login

import com.zomato.loginkit.callbacks.BaseLoginCallback
import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

public class VerifyOtpCallback(handler: LoginCallbackHandler<*>) : Callback<LoginOTPVerificationResponse> {
    /**
     * A null handler silences every branch below.
     */
    public final val listener: BaseLoginCallback? = handler

    public open override fun onFailure(call: Call<LoginOTPVerificationResponse>, t: Throwable?) {
        listener?.onError(null, t?.message)
    }

    public open override fun onResponse(
        call: Call<LoginOTPVerificationResponse>,
        response: Response<LoginOTPVerificationResponse>
    ) {
        val rawResponse = response.raw()
        if (!rawResponse.isSuccessful) {
            // The status code goes as text in the second argument, so 500 becomes "500".
            listener?.onError(null, rawResponse.code.toString())
            return
        }
        val body = response.body()
        val callback: BaseLoginCallback?
        if (body != null) {
            callback = listener
        } else {
            // An empty body ends the call without notifying the listener.
            return
        }
        if (body.isSuccess) {
            if (callback != null) {
                // Handle success case
                val model = LoginDetails()
                model.setAccessToken(body.getAccessToken())
                model.setId(body.getId())
                model.setEmail(body.getEmail())
                model.setName(body.getName())
                model.setThumb(body.getThumb())
                callback.onLoginSuccess(model)
            }
        } else {
            // A rejection carries the server message in the first argument, while transport and
            // HTTP errors use the second.
            callback?.onError(body.message, null)
        }
    }
}
