/*
 * Retrofit GET endpoint for reward FAQs; the map becomes query parameters and the caller enqueues
 * the returned Call.
 */
package com.application.zomato.goldfaq

import com.application.zomato.red.screens.faq.data.GoldFaqResponseContainer
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface GoldFaqApi {

  @GET("/gw/reward/faq")
  fun getFaq(@QueryMap params: Map<String, String>): Call<GoldFaqResponseContainer>

}
