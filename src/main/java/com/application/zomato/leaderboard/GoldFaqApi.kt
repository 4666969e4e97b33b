/*
 * Retrofit endpoint that loads the FAQ page for a city and tag; the query map appends extra
 * parameters such as locale values.
 */
package com.application.zomato.leaderboard

import com.application.zomato.red.screens.faq.data.GoldFaqResponseContainer
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface GoldFaqApi {

    @GET("foodboard/faq-page")
    fun fetchFaqPage(@Query("city_id") cityId: String?,
                     @Query("tag_id") tagId: String?,
                     @QueryMap queryParams: Map<String, String?>): Call<GoldFaqResponseContainer?>

}
