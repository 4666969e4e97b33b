/*
 * Retrofit endpoint; the empty @GET path leaves the whole URL to each call's @Url argument.
 */
package com.application.zomato.legendsCalendar.repo

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface LegendsCalendarService {
    @GET("")
    suspend fun fetchCalendar(
        @Url urlString: String
    ): Response<LegendsCalendarResponse>
}
