/*
 * Adapts the app config Retrofit response into success or failure calls on the given listener.
 */
package com.library.zomato.ordering.appconfig

import com.application.zomato.main.AppConfigListener
import com.library.zomato.ordering.order.accounts.network.AppConfigResponse
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class AppConfigCallback(callback: AppConfigListener) :
    APICallback<AppConfigResponse>() {
    @JvmField
    val callback: ResourceCallback<AppConfigResponse> = callback

    override fun onFailureImpl(call: Call<AppConfigResponse>?, t: Throwable?) {
        callback.onFailure(t)
    }

    /**
     * A null response or body, which Retrofit gives for unsuccessful HTTP codes, goes through
     * onFailureImpl with a null Throwable, so listeners must accept null.
     */
    override fun onResponseImpl(call: Call<AppConfigResponse>?, response: Response<AppConfigResponse>?) {
        response?.body()?.let {
            callback.onSuccess(it)
        } ?: onFailureImpl(call, null)
    }
}
