/*
 * Retrofit callback for phone verification that forwards the outcome to an optional activity
 * callback; when that callback is null, nothing is reported.
 */
package com.application.zomato.login

import com.zomato.loginkit.model.PhoneVerificationBaseResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PhoneVerificationCallback(private val activityCallback: ZomatoActivity.LoginActivityCallback?) :
    Callback<PhoneVerificationBaseResponse> {
    override fun onResponse(
        call: Call<PhoneVerificationBaseResponse>?,
        response: Response<PhoneVerificationBaseResponse>?
    ) {
        if (response != null && response.raw().isSuccessful) {
            val phoneDetailResponse = response.body()
            // A 2xx response with no body calls neither onSuccess nor onError.
            if (phoneDetailResponse != null) {
                if (phoneDetailResponse.isSuccess) {
                    activityCallback?.onSuccess(phoneDetailResponse)
                } else {
                    // A reply that is not a success passes the server's message, with no reason.
                    activityCallback?.onError(phoneDetailResponse.message, null)
                }
            }
        } else {
            // For non-2xx responses the reason is the HTTP code as text, or "null" if there is no
            // response.
            activityCallback?.onError(null, response?.raw()?.code.toString())
        }
    }

    override fun onFailure(call: Call<PhoneVerificationBaseResponse>?, t: Throwable?) {
        activityCallback?.onError(null, t?.message)
    }
}
