package com.library.zomato.chat.models

import com.zomato.commons.network.PayloadTokenRequest

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.f
import retrofit2.http.u
import retrofit2.http.y

interface TokenService {
    /**
     * The url parameter replaces the base URL, so callers pass the full endpoint; params become
     * query entries.
     */
    @PayloadTokenRequest
    @f
    suspend fun fetchPayloadToken(
        @y url: String,
        @u params: HashMap<String, String>
    ): Response<GetPayloadTokenResponse>

    @PayloadTokenRequest
    @f
    suspend fun fetchPayloadTokenWithParams(
        @y url: String,
        @u params: HashMap<String, String>
    ): Response<GetPayloadTokenResponse>

    /**
     * Sends the SDK version as the X-Unified-Support-Sdk-Version header with the request.
     */
    @f
    suspend fun fetchAccessToken(
        @y url: String,
        @retrofit2.http.i("X-Unified-Support-Sdk-Version") appVersion: String
    ): Response<GetAccessTokenResponse>
}
