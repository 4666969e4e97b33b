/*
 * Fetch contract the landing view model depends on; it returns the raw Retrofit response.
 */
package com.application.zomato.zomatoMoney

import retrofit2.Response

interface ZomatoMoneyLandingFetcher {
    suspend fun fetchLandingPage(
        headers: Map<String, String?>,
        params: Map<String, String?>?
    ) : Response<ZomatoMoneyLandingPageData?>
}
