/*
 * Sends the offer wall form body through the Retrofit service to a fixed cart offers path. The
 * path is joined to the base URL configured for the DiningSdk namespace, and the app's version map
 * goes along as headers.
 */
package com.zomato.dining.diningOfferWall.network

import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.dining.diningOfferWall.data.DiningOfferWallResponse
import okhttp3.FormBody
import retrofit2.Response

class DiningOfferWallFetcherImpl(
    private val service: DiningOfferWallService
) : DiningOfferWallFetcher {

    companion object {
        private const val BASE_URL_NAMESPACE: String = "DiningSdk"
        private const val REQUEST_URL = "gw/dining/cart/offers"
    }

    /**
     * Built once per instance when the object is created; with no base URL configured, the request
     * goes to the bare path alone.
     */
    private val url = (NetworkConfigHolder.getBaseUrl(BASE_URL_NAMESPACE) ?: "") + REQUEST_URL

    override suspend fun fetchOfferWall(
        body: FormBody
    ): Response<DiningOfferWallResponse> {
        return service.postOfferWall(url, body, NetworkUtils.getVersionMap())
    }
}
