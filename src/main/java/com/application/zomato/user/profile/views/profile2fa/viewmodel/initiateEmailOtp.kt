/*
 * Asks the server to start an email update in the profile 2FA flow and reports the outcome through
 * the LiveData the caller passes in. A Verify2FARequest is enqueued through
 * profile2FARepo.initEmailUpdate, so the function returns before any result exists. The callback
 * later posts either a success or an error Resource. On success it also stores the body in the
 * view model's initiate2FAResponse, which initiatePhoneOtp reads for its messageUuid.
 */
package com.application.zomato.user.profile.views.profile2fa.viewmodel

import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.application.zomato.user.profile.views.profile2fa.model.request.Verify2FARequest
import com.application.zomato.user.profile.views.profile2fa.model.response.Initiate2FAResponse
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

suspend fun Profile2FAViewModel.initiateEmailOtp(
    hash: String,
    email: String,
    ld: MutableLiveData<Resource<Initiate2FAResponse>>
) {

    // The otp is empty because this call only starts the update; updateEmailOtp later sends a real
    // otp with the same hash and email.
    val req = Verify2FARequest(otp = "",
        hash = hash,
        email = email)

    profile2FARepo.initEmailUpdate(req).enqueue(
        object : APICallback<Initiate2FAResponse>() {
            override fun onFailureImpl(call: Call<Initiate2FAResponse>?, t: Throwable?) {
                ld.postValue(Resource.error(data = null, message =
                    ResourceUtils.getString(R.string.error_generic)))
            }

            override fun onResponseImpl(
                call: Call<Initiate2FAResponse>?,
                response: Response<Initiate2FAResponse>?
            ) {
                // A null response, a null body or any status other than exactly "success" takes
                // the error branch, because a null status never equals the literal.
                if (response?.body()?.status == "success") {
                    initiate2FAResponse = response.body()
                    ld.postValue(Resource.success(data = response.body()))
                } else {
                    // The message falls back from the body's message, to the raw HTTP reason
                    // phrase, to the generic string; for example, an HTTP 500 response has a null
                    // body(), so its status text is shown.
                    val message = response?.body()?.message ?: response?.raw()?.message ?: ResourceUtils.getString(R.string.error_generic)
                    ld.postValue(Resource.error(message = message))
                }
            }
        }
    )
}
