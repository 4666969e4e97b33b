package com.zomato.crystal.repository

import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.retrofit.APICallback
import com.zomato.crystal.data.CrystalStatusData
import retrofit2.Call
import retrofit2.Response

/**
 * Unwraps the order status reply: the status goes to the callback on success; a failed call, an
 * error status or a reply without a status goes to onFailure.
 */
class CrystalApiCallback(private val callback: ResourceCallback<Any?>) : APICallback<CrystalStatusData.Container>() {

    override fun onResponseImpl(call: Call<CrystalStatusData.Container>, response: Response<CrystalStatusData.Container>) {
        val data = response.body()?.response
        if (response.isSuccessful && data != null) {
            callback.onSuccess(data)
        } else {
            callback.onFailure(null)
        }
    }

    override fun onFailureImpl(call: Call<CrystalStatusData.Container>, t: Throwable) {
        callback.onFailure(t)
    }
}
