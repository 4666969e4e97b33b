package com.application.zomato.login

import com.zomato.loginkit.callbacks.OtpCallback
import com.zomato.loginkit.model.OtpLoginResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OtpLoginCallback(otpCallback: OtpCallback?) : Callback<OtpLoginResponse> {
    val callback: OtpCallback?

    init {
        callback = otpCallback
    }

    override fun onFailure(call: Call<OtpLoginResponse>?, t: Throwable?) {
        if (callback != null) {
            callback.onError(null, t?.message)
        }
    }

    override fun onResponse(call: Call<OtpLoginResponse>?, response: Response<OtpLoginResponse>?) {
        if (response == null || !response.raw().isSuccessful) {
            if (callback != null) {
                // A null response gives the code text "null".
                callback.onError(null, (response?.raw()?.code).toString())
            }
        } else {
            val otpResponse = response.body()
            if (otpResponse != null) {
                // Status 0 (a JSON number, read as a Double) is a failure and passes the server
                // message as the first argument. Any other status is treated as a login.
                if ((otpResponse.status as? Number)?.toInt() == 0) {
                    if (callback != null) {
                        callback.onError(otpResponse.message, null)
                    }
                } else {
                    if (callback != null) {
                        callback.onOtpLogin(otpResponse)
                    }
                }
            }
        }
    }
}
