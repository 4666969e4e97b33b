/*
 * Forwards landing requests to the Retrofit service and supplies the fixed landing URL, so callers
 * pass only headers and params.
 */
package com.application.zomato.zomatoMoney

import com.library.zomato.commonskit.CommonsKitHelper
import retrofit2.Response

class ZomatoMoneyLandingFetcherImpl(
    private val service: ZomatoMoneyLandingService,
) : ZomatoMoneyLandingFetcher {
    override suspend fun fetchLandingPage(
        headers: Map<String, String?>,
        params: Map<String, String?>?
    ): Response<ZomatoMoneyLandingPageData?> {
        return service.fetchLandingPage(landingUrl, headers, params)
    }

    companion object {
        /**
         * Evaluated once when the companion initialises, so later changes to the API host are not
         * reflected here.
         */
        private val landingUrl =
            CommonsKitHelper.getApiHost() + "gw/payments/in/example_money/landing"
    }
}
