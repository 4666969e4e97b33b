/*
 * Maps the OTP verification call's outcome onto the LoginCallback2 handed in at construction:
 * onSuccess with the body when it reports success, onError otherwise.
 */
package com.application.zomato.login

import com.zomato.loginkit.callbacks.LoginCallback2
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OtpVerificationCallback2(personalDetailsLoginCallback: PersonalDetailsLoginCallback?) :
    Callback<LoginOTPVerificationResponse> {
    private val callback: LoginCallback2?

    init {
        callback = personalDetailsLoginCallback
    }

    override fun onFailure(call: Call<LoginOTPVerificationResponse>?, t: Throwable?) {
        callback?.onError(null, t?.message)
    }

    override fun onResponse(
        call: Call<LoginOTPVerificationResponse>?,
        response: Response<LoginOTPVerificationResponse>?,
    ) {
        // Only a 2xx response with a non-null body reaches the listener here; a null body produces
        // no callback at all.
        if (response != null && response.isSuccessful) {
            val verificationResponse: LoginOTPVerificationResponse? = response.body()
            if (verificationResponse != null) {
                if (verificationResponse.isSuccess) {
                    callback?.onSuccess(verificationResponse)
                } else {
                    // A rejected code passes the server message first and no second detail.
                    callback?.onError(verificationResponse.message, null)
                }
            }
        } else {
            // Any other status reports its HTTP code as text, such as "401".
            callback?.onError(null, response?.code().toString())
        }
    }
}
