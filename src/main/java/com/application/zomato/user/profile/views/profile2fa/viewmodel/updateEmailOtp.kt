/*
 * Submits the code the user entered, together with the hash and the new email, to
 * verifyEmailUpdate. The same hash and email go to initiateEmailOtp's request. The call is
 * enqueued, so results arrive only through the LiveData. A body whose status is "success" is
 * posted as success and saved in the view model's verify2FAResponse. Failures and other statuses
 * post an error Resource.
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

suspend fun Profile2FAViewModel.updateEmailOtp(
    otp: String,
    hash: String,
    email: String,
    ld: MutableLiveData<Resource<Verify2FAResponse>>
) {

    val req = Verify2FARequest(otp = otp,
        hash = hash,
        email = email)

    profile2FARepo.verifyEmailUpdate(req).enqueue(
        object : APICallback<Verify2FAResponse>() {
            // Retrofit routes both transport failures and unparsable bodies here; the Throwable is
            // dropped and the generic text is posted.
            override fun onFailureImpl(call: Call<Verify2FAResponse>?, t: Throwable?) {
                ld.postValue(Resource.error(data = null, message =
                    ResourceUtils.getString(R.string.error_generic)))
            }

            override fun onResponseImpl(
                call: Call<Verify2FAResponse>,
                response: Response<Verify2FAResponse>?
            ) {
                // Only the exact status "success" counts. HTTP error responses have a null body()
                // in Retrofit and so fall to the error branch.
                if (response?.body()?.status == "success")  {
                    verify2FAResponse = response.body()
                    ld.postValue(Resource.success(data = response.body()))
                } else {
                    // Unlike the initiate calls, this does not consult the raw HTTP reason phrase;
                    // when the body has no message, the generic string is shown.
                    val message = response?.body()?.message
                        ?: ResourceUtils.getString(R.string.error_generic)
                    ld.postValue(Resource.error(message = message))
                }
            }
        }
    )
}
