/*
 * Turns the cart-calculation response into a Resource on the LiveData the caller passed in.
 */
package com.application.zomato.gold.newgold.cart.repositories

import androidx.lifecycle.MutableLiveData
import com.application.zomato.gold.newgold.cart.models.GoldCartDataContainer
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class GoldCartDataCallback(private val resultLiveData: MutableLiveData<Resource<GoldCartDataContainer>>): APICallback<GoldCartDataContainer>() {

    override fun onFailureImpl(call: Call<GoldCartDataContainer>, t: Throwable) {
        // Any transport failure becomes a plain error with no message or data.
        resultLiveData.value = Resource.error()
    }

    override fun onResponseImpl(call: Call<GoldCartDataContainer>, response: Response<GoldCartDataContainer>) {
        // A successful HTTP call with an empty body is still reported as an error, so observers
        // only see success with a non-null container.
        if (response.body() != null) {
            resultLiveData.value = Resource.success(response.body()!!)
        } else {
            resultLiveData.value = Resource.error()
        }
    }

}
