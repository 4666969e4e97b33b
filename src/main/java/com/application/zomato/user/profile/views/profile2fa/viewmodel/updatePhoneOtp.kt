/*
 * Verifies the code for a phone number change by sending only the otp and hash to
 * verifyMobileUpdate. The number and ISD code appear only in initiatePhoneOtp's request. Results
 * come back through the passed LiveData after the enqueued call completes, so the function returns
 * before any outcome is known. On success the body replaces verify2FAResponse in the view model.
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

suspend fun Profile2FAViewModel.updatePhoneOtp(
    otp: String,
    hash: String,
    ld: MutableLiveData<Resource<Verify2FAResponse>>
) {

    // No email or number is set, so those fields keep whatever defaults Verify2FARequest declares.
    val req = Verify2FARequest(otp = otp,
        hash = hash)

    profile2FARepo.verifyMobileUpdate(req).enqueue(
        object : APICallback<Verify2FAResponse>() {
            override fun onFailureImpl(call: Call<Verify2FAResponse>?, t: Throwable?) {
                ld.postValue(Resource.error(data = null, message =
                    ResourceUtils.getString(R.string.error_generic)))
            }

            override fun onResponseImpl(
                call: Call<Verify2FAResponse>,
                response: Response<Verify2FAResponse>?
            ) {
                // A null response or body gives a null status, which does not equal "success", so
                // an error is posted instead of an exception being thrown.
                if (response?.body()?.status == "success")  {
                    verify2FAResponse = response.body()
                    ld.postValue(Resource.success(data = response.body()))
                } else {
                    // The fallback is the body's message, then the generic string; the raw HTTP
                    // reason phrase is skipped here.
                    val message = response?.body()?.message
                        ?: ResourceUtils.getString(R.string.error_generic)
                    ld.postValue(Resource.error(message = message))
                }
            }
        }
    )
}
