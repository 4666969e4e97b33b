/*
 * Sends a POST to a configured endpoint through a lazily created Retrofit service and records
 * progress in fetchState. An empty endpoint resets the state to DEFAULT and sends nothing.
 * Otherwise the state becomes TRIGGERED, and DynamicApiFetchCallback sets it to COMPLETED when the
 * call ends.
 */
package com.library.zomato.ordering.dynamicApiCall

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.utils.ZUtil

import retrofit2.Call

// Implementation of Fetcher.
open class DynamicApiDataFetcherImpl : DynamicApiFetcher {

    internal var fetchState: DynamicApiFetchState = DynamicApiFetchState.DEFAULT

    private var activeCall: Call<DynamicApiDataResponse>? = null

    private val apiService: DynamicApiService by lazy {
        CommonsKitHelper.createService(DynamicApiService::class.java)
    }

    final override fun getFetchState(): DynamicApiFetchState {
        return fetchState
    }

    final override fun fetch(apiConfig: DynamicApiConfig, callback: DynamicApiResponseCallback?) {

        // The previous request is cancelled before anything else, even when the new endpoint turns
        // out to be empty.
        activeCall?.cancel()

        if (apiConfig.endPoint.isEmpty()) {
            fetchState = DynamicApiFetchState.DEFAULT
            return
        }
        fetchState = DynamicApiFetchState.TRIGGERED

        activeCall = apiService?.fetchFormData(
            apiConfig.endPoint, bodyMap = ZUtil.getFormBodyBuilder(apiConfig.bodyMap).build(), queryMap =
            apiConfig.queryMap
        )

        activeCall?.enqueue(DynamicApiFetchCallback(this, callback))
    }
}
