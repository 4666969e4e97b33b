/*
 * Wraps the caller's callback for a fetch made by DynamicApiDataFetcherImpl. On failure and on
 * response alike, it first marks the fetcher's state COMPLETED and then forwards the same
 * arguments to the wrapped callback, if there is one.
 */
package com.library.zomato.ordering.dynamicApiCall

import com.zomato.commons.network.retrofit.APICallback

import retrofit2.Call
import retrofit2.Response

// Callback to track API call completion
class DynamicApiFetchCallback(
    private val fetcherImpl: DynamicApiDataFetcherImpl,
    private val callback: APICallback<DynamicApiDataResponse>?
) : APICallback<DynamicApiDataResponse>() {
    override fun onFailureImpl(call: Call<DynamicApiDataResponse>?, error: Throwable?) {
        fetcherImpl.fetchState = DynamicApiFetchState.COMPLETED
        callback?.onFailureImpl(call, error)
    }

    override fun onResponseImpl(
        call: Call<DynamicApiDataResponse>?,
        response: Response<DynamicApiDataResponse>?
    ) {
        fetcherImpl.fetchState = DynamicApiFetchState.COMPLETED
        callback?.onResponseImpl(call, response)
    }
}
