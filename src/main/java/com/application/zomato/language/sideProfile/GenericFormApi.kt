/*
 * Retrofit GET that fetches a form response from a URL given by the caller, plus query-map
 * parameters.
 */
package com.application.zomato.language.sideProfile

import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface GenericFormApi {
    @GET
    suspend fun fetchFormData(@Url url: String, @QueryMap params: Map<String, String>): GenericFormResponse
}
