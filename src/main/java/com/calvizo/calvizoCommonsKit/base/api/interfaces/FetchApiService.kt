/*
 * Retrofit service for generic calls: GET sends the map as query parameters, while POST and PATCH
 * send an optional Gson JsonObject as the request body.
 */
package com.calvizo.calvizoCommonsKit.base.api.interfaces

import com.calvizo.calvizoCommonsKit.models.FetchApiResponseModel
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface FetchApiService {
    @GET
    suspend fun fetchResponse(
        @Url url: String,
        @QueryMap params: HashMap<String, String>,
    ): FetchApiResponseModel?

    @POST
    suspend fun postRequest(
        @Url url: String,
        @Body body: JsonObject?,
    ): FetchApiResponseModel?

    @PATCH
    suspend fun patchRequest(
        @Url url: String,
        @Body body: JsonObject?,
    ): FetchApiResponseModel?
}
