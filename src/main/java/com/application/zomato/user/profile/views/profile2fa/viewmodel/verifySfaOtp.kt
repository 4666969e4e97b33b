/*
 * Checks a 2FA code against the hash through profile2FARepo.verify2FA and delivers the outcome on
 * the caller's LiveData. Only the otp and hash are sent. The request is enqueued and the function
 * returns before it completes. A body with status "success" is both posted and saved as
 * verify2FAResponse, and every other outcome posts an error Resource.
 */
package com.application.zomato.user.profile.views.profile2fa.viewmodel

import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.application.zomato.user.profile.views.profile2fa.model.request.Verify2FARequest
import com.application.zomato.user.profile.views.profile2fa.model.response.Verify2FAResponse
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

suspend fun Profile2FAViewModel.verifySfaOtp(
    otp: String,
    hash: String,
    ld: MutableLiveData<Resource<Verify2FAResponse>>
) {

    val req = Verify2FARequest(otp = otp,
        hash = hash)

    profile2FARepo.verify2FA(req).enqueue(
        object : APICallback<Verify2FAResponse>() {
            // postValue can run on any thread; if several values are posted before the main thread
            // runs, LiveData delivers only the last one.
            override fun onFailureImpl(call: Call<Verify2FAResponse>?, t: Throwable?) {
                ld.postValue(Resource.error(data = null, message =
                    ResourceUtils.getString(R.string.error_generic)))
            }

            override fun onResponseImpl(
                call: Call<Verify2FAResponse>?,
                response: Response<Verify2FAResponse>?
            ) {
                // A 200 response whose body carries any other status posts an error with the
                // body's message, and verify2FAResponse keeps its previous value.
                if (response?.body()?.status == "success")  {
                    verify2FAResponse = response.body()
                    ld.postValue(Resource.success(data = response.body()))
                } else {
                    // Unlike updateEmailOtp and updatePhoneOtp, this call also falls back to the
                    // raw HTTP reason phrase before using the generic string.
                    val message = response?.body()?.message
                        ?: response?.raw()?.message ?: ResourceUtils.getString(R.string.error_generic)
                    ld.postValue(Resource.error(message = message))
                }
            }
        }
    )
}
