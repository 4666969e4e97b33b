/*
 * Turns a Retrofit call for SearchAPIResponse into ResourceCallback outcomes: transport failures
 * forward their throwable, and a response counts as success only when it has a body.
 */
package com.library.zomato.ordering.history.repo

import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.retrofit.APICallback
import retrofit2.Call
import retrofit2.Response

class OrderHistoryCallback(private val callback: ResourceCallback<in SearchAPIResponse>) :
    APICallback<SearchAPIResponse>() {
    override fun onFailureImpl(call: Call<SearchAPIResponse>?, throwable: Throwable?) {
        callback.onFailure(throwable)
    }

    override fun onResponseImpl(call: Call<SearchAPIResponse>?, response: Response<SearchAPIResponse>?) {
        val data = response?.body()
        // Retrofit gives a null body for non-2xx responses, and a null response gives null too;
        // both become onFailure(null).
        if (data != null) {
            callback.onSuccess(data)
        } else {
            callback.onFailure(null)
        }
    }
}
