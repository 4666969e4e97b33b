/*
 * Fetches booking slots by passing the caller's query parameters, a fixed slots endpoint path and
 * the version header map from NetworkUtils to the API's fetchPage call.
 */
package com.zomato.dining.trBookingFlowV2.network

import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.dining.trBookingFlowV2.TrBookingApi
import com.zomato.dining.trBookingFlowV2.TrBookingResponse
import retrofit2.Response

class TrBookingFetcherImpl(val service: TrBookingApi) : TrBookingFetcher {

    private val endpoint = "/gw/dining/tr/slots"

    override suspend fun fetchSlots(queryParams: HashMap<String, Any?>): Response<TrBookingResponse?> {
        val versionHeaderMap: HashMap<String, String> = NetworkUtils.getVersionMap()
        return service.fetchPage(endpoint, queryParams, versionHeaderMap)
    }
}
