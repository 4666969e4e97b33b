package com.application.zomato.zomatoMoney

import retrofit2.http.a
import retrofit2.http.j
import retrofit2.http.o
import retrofit2.http.y
import retrofit2.s

/**
 * The URL is passed per call rather than fixed in the annotation.
 */
interface ZomatoMoneyLandingService {
    @o
    suspend fun fetchLandingPage(
        @y url: String,
        @j headers: Map<String, String?>?,
        @a params: Map<String, String?>?
    ): s<ZomatoMoneyLandingPageData?>
}
