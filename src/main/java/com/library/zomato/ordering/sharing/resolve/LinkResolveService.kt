/*
 * Retrofit endpoint that POSTs a link-resolve request body and returns a call for the resolve
 * response.
 */
package com.library.zomato.ordering.sharing.resolve

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface LinkResolveService {
    @POST("/gw/social/sharing/resolve-link")
    fun resolveLink(@Body request:LinkResolveRequest): Call<LinkResolveResponse>
}
