/*
 * Declares the Retrofit GET request that fetches the language list, optionally for a given
 * language.
 */
package com.application.zomato.language.sideProfile

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ChooseLanguageApi {
    @GET("get_languages")
    fun fetchLanguages(@Query("lang") language: String?): Call<ChooseLanguageResponse>
}
