/*
 * Starts a phone number update in the profile 2FA flow and reports the result through the caller's
 * LiveData. The request carries the hash, number and ISD code, plus the messageUUID from whatever
 * Initiate2FAResponse the view model holds at that moment. It therefore depends on an earlier
 * initiate call having succeeded; without one, messageUuid is sent as null. The call is enqueued
 * and the function returns at once. A "success" status posts the body and replaces
 * initiate2FAResponse, and anything else posts an error.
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

suspend fun Profile2FAViewModel.initiatePhoneOtp(
    hash: String,
    phone: String,
    isdCode: Int,
    ld: MutableLiveData<Resource<Initiate2FAResponse>>
) {

    // This value is read before the request is built, so when a successful response overwrites
    // initiate2FAResponse in the callback, the request already sent is unchanged.
    val messageUUID = initiate2FAResponse?.sfaResults?.messageUUID
    val req = Verify2FARequest(
        hash = hash,
        isdCode = isdCode,
        number = phone,
        messageUuid = messageUUID)

    profile2FARepo.initMobileUpdate(req).enqueue(
        object : APICallback<Initiate2FAResponse>() {
            // The Throwable is not used, so the user sees only the generic error text whatever the
            // cause.
            override fun onFailureImpl(call: Call<Initiate2FAResponse>?, t: Throwable?) {
                ld.postValue(Resource.error(data = null, message =
                    ResourceUtils.getString(R.string.error_generic)))
            }

            override fun onResponseImpl(
                call: Call<Initiate2FAResponse>?,
                response: Response<Initiate2FAResponse>?
            ) {
                if (response?.body()?.status == "success") {
                    initiate2FAResponse = response.body()
                    ld.postValue(Resource.success(data = response.body()))
                } else {
                    // The message comes from the server's body, then from the HTTP reason phrase
                    // of the raw response, then from the generic string.
                    val message = response?.body()?.message
                        ?: response?.raw()?.message ?: ResourceUtils.getString(R.string.error_generic)
                    ld.postValue(Resource.error(message = message))
                }
            }
        }
    )
}
