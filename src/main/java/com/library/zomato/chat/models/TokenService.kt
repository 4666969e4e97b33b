/*
 * Declares Retrofit calls that fetch a payload token or an access token from a URL the caller
 * supplies in full. Each call returns the raw Response, so callers must check the HTTP status and
 * a possibly null body themselves.
 */
package com.library.zomato.chat.models

import com.zomato.commons.network.PayloadTokenRequest

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface TokenService {
    @PayloadTokenRequest
    @GET
    suspend fun fetchPayloadToken(
        @Url url: String,
        @QueryMap params: HashMap<String, String>
    ): Response<GetPayloadTokenResponse>

    @PayloadTokenRequest
    @GET
    suspend fun fetchPayloadTokenWithParams(
        @Url url: String,
        @QueryMap params: HashMap<String, String>
    ): Response<GetPayloadTokenResponse>

    /**
     * The SDK version string goes out as a request header, not as a query parameter.
     */
    @GET
    suspend fun fetchAccessToken(
        @Url url: String,
        @retrofit2.http.Header("X-Unified-Support-Sdk-Version") appVersion: String
    ): Response<GetAccessTokenResponse>
}
