/*
 * Adapts a Retrofit callback for an OTP login request to an OtpCallback. A successful body goes to
 * onOtpLogin, and every failure goes to onError with a null first argument.
 */
package com.application.zomato.login

import com.zomato.loginkit.callbacks.OtpCallback
import com.zomato.loginkit.model.OtpLoginResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OtpLoginResponseHandler(val callback: OtpCallback?) : Callback<OtpLoginResponse> {
    override fun onFailure(call: Call<OtpLoginResponse?>?, t: Throwable?) {
        callback?.onError(null, t?.message)
    }

    override fun onResponse(
        call: Call<OtpLoginResponse?>,
        response: Response<OtpLoginResponse?>
    ) {
        // A non-2xx status and a missing body both report the HTTP status code as text. A body
        // whose isSuccess is false reports no message at all.
        if (response.raw().isSuccessful) {
            val res = response.body()
            if (res != null) {
                if (res.isSuccess) {
                    callback?.onOtpLogin(res)
                } else {
                    callback?.onError(null, null)
                }
            } else {
                callback?.onError(null, response.raw().code.toString())
            }
        } else {
            callback?.onError(null,  response.raw().code.toString())
        }
    }

}
