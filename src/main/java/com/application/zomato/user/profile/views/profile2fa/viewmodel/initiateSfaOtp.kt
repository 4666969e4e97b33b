/*
 * Sends the request that triggers a 2FA code for a given messageUUID, with makeCall and entity
 * chosen by the caller, and reports the result through the supplied LiveData.
 * profile2FARepo.init2FA enqueues the call and returns immediately. The callback posts success
 * only when the body's status is exactly "success". It then stores the body in
 * initiate2FAResponse, so a later initiatePhoneOtp call reads the messageUUID from its sfaResults.
 */
package com.application.zomato.user.profile.views.profile2fa.viewmodel

import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.application.zomato.user.profile.views.profile2fa.model.request.Initiate2FARequest
import com.application.zomato.user.profile.views.profile2fa.model.response.Initiate2FAResponse
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

suspend fun Profile2FAViewModel.initiateSfaOtp(
    messageUUID: String,
    makeCall: Boolean?,
    entity: String,
    ld: MutableLiveData<Resource<Initiate2FAResponse>>
) {

    // makeCall is forwarded unchanged, so a null reaches the request as null.
    val req = Initiate2FARequest(messageUUID = messageUUID,
        makeCall = makeCall,
        entity = entity,
        )

    profile2FARepo.init2FA(req).enqueue(
        object : APICallback<Initiate2FAResponse>() {
            // postValue is used, which LiveData accepts from any thread; observers receive the
            // value on the main thread.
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
                    // For a 403 response with no parsable body, body() is null, so the message
                    // becomes the raw reason phrase such as "Forbidden". The generic string is
                    // used only if that is also null.
                    val message = response?.body()?.message ?: response?.raw()?.message ?: ResourceUtils.getString(R.string.error_generic)
                    ld.postValue(Resource.error(message = message))
                }
            }
        }
    )
}
