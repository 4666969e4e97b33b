/*
 * Retrofit suspend endpoints that each take a full URL through @Url. Transactions are fetched by
 * GET with the map sent as query parameters. Dashboard and onboarding pages POST the map as the
 * body. Each call returns Response so callers can check the status.
 */
package com.application.zomato.zfe

import java.util.HashMap
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ZFEApi {
    @GET
    suspend fun fetchTransactions(@Url url: String, @QueryMap queryParams : HashMap<String, String>) : Response<ZFEDashboardTransactionsData?>

    @POST
    suspend fun fetchDashboardPage(@Url url: String, @Body queryParams : HashMap<String, String>) : Response<ZFEDashboardPageData?>

    @POST
    suspend fun fetchOnboardingPage(@Url url: String, @Body queryParams : HashMap<String, String>) : Response<ZFEOnboardingPageData?>
}
