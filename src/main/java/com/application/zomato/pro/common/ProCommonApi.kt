/*
 * Declares Retrofit suspend endpoints for the plan home page and the activation code check, so
 * both must be called from a coroutine.
 */
package com.application.zomato.pro.common

import com.application.zomato.pro.planPage.v1.data.ProHomePageData
import com.application.zomato.red.data.GoldActivationResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ProCommonApi {
    /**
     * Every map entry is sent as a query parameter, so the caller chooses the keys.
     */
    @GET("red/homepageV15")
    suspend fun fetchHomePage(
        @QueryMap recipe: Map<String, String>
    ) : ProHomePageData

    @GET("red/check_activation_code")
    suspend fun checkActivationCode(
        @Query("city_id") cityId: Int,
        @Query("code") code: String?,
        @QueryMap queryParams: Map<String, String>?
    ) : GoldActivationResponse
}
