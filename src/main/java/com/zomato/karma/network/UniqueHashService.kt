/*
 * Declares two Retrofit suspend calls on the same cross-app path. A POST uploads a hash body and
 * parses no response body, and a GET reads hash data for a tenant.
 */
package com.zomato.karma.network

import com.zomato.karma.uniqueHash.UniqueHashBody
import com.zomato.karma.uniqueHash.UniqueHashData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UniqueHashService {

    @POST("/{gateway}/{service}/cross-app")
    suspend fun postUniqueHash(
        @Path("gateway") gatewayIdentifier: String,
        @Path("service") serviceType: String,
        @Body body: UniqueHashBody
    ): Response<Unit>

    /**
     * The tenant is added as a query parameter. For example, tenant "t" gives GET
     * /{gateway}/{service}/cross-app?tenant=t.
     */
    @GET("/{gateway}/{service}/cross-app")
    suspend fun fetchUniqueHash(
        @Path("gateway") gatewayIdentifier: String,
        @Path("service") serviceType: String,
        @Query("tenant") tenant: String
    ): Response<UniqueHashData>
}
