package com.application.zomato.zomatoMoney

import retrofit2.s

/**
 * Headers are always required, but params may be null.
 */
interface ZomatoMoneyLandingFetcher {
    suspend fun fetchLandingPage(
        headers: Map<String, String?>,
        params: Map<String, String?>?
    ) : s<ZomatoMoneyLandingPageData?>
}
