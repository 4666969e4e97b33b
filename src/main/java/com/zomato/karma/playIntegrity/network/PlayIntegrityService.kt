/*
 * Retrofit endpoints that post JSON bodies under a path built from two caller-supplied segments.
 */
package com.zomato.karma.playIntegrity.network

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface PlayIntegrityService {

    /**
     * The leading slash resolves from the base URL's host root, so gateway "gw" and service "svc"
     * post to /gw/svc/play-integrity/token; path values are URL-encoded, turning a slash inside
     * one into %2F.
     */
    @POST("/{gateway}/{service}/play-integrity/token")
    fun postToken(
        @Path("gateway") url: String,
        @Path("service")  serviceType: String,
        @Body request: SetTokenRequest,
    ): Call<SetTokenResponse>


    @POST("/{gateway}/{service}/play-integrity/config")
    fun fetchConfig(
        @Path("gateway") url: String,
        @Path("service")  serviceType: String,
        @Body request: ConfigRequest,
    ): Call<PlayIntegrityConfigResponse>


}
