/*
 * Declares the generic cart's Retrofit endpoints. Each one is a suspend POST to a full URL that
 * the caller supplies through @Url. It sends a payload map as the body and returns the parsed
 * response.
 */
package com.application.zomato.genericcart

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface GenericCartApi {
    @POST
    suspend fun postPage(@Url url: String?,
                         @Body payload: HashMap<String, Any>,
                         @QueryMap queryMap: HashMap<String, String?>):GenericCartPageResponse

    @POST
    suspend fun postPlaceOrder(@Url url: String?,
                               @Body payload: HashMap<String, Any>):GenericCartPlaceOrderResponse

    @POST
    suspend fun postPaymentStatus(@Url url: String?,
                                  @Body payload: HashMap<String, Any?>):GenericCartPaymentStatusResponse
}
