package com.zomato.crystal.repository

import com.zomato.commons.network.retrofit.APICallback
import com.zomato.crystal.data.OtofClaimResponse
import retrofit2.Call
import retrofit2.Response

/**
 * A successful claim reply goes to onSuccess with its body; anything else goes to onFailure.
 */
class OtofClaimAdapter(private val callback: OtofClaimCallback) : APICallback<OtofClaimResponse.Container>() {
    override fun onResponseImpl(call: Call<OtofClaimResponse.Container>?, response: Response<OtofClaimResponse.Container>?) {
        if (response?.isSuccessful == true) callback.onSuccess(response.body()) else callback.onFailure(null)
    }

    override fun onFailureImpl(call: Call<OtofClaimResponse.Container>?, t: Throwable?) {
        callback.onFailure(t)
    }
}
