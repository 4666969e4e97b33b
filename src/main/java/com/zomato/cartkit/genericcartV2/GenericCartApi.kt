/*
 * Declares the cart's Retrofit endpoints, each a suspending POST to a URL passed on every call.
 * fetchCart also sends a query map, while placeOrder and fetchPaymentStatus send only a body.
 */
package com.zomato.cartkit.genericcartV2

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface GenericCartApi {
    @POST
    suspend fun fetchCart(@Url url: String,
                          @Body body: HashMap<String, Any>,
                          @QueryMap queryMap: HashMap<String, String>
    ): GenericCartPageResponse

    @POST
    suspend fun placeOrder(@Url url: String,
                          @Body body: HashMap<String, Any>)
    : GenericCartPlaceOrderResponse

    @POST
    suspend fun fetchPaymentStatus(@Url url: String,
                          @Body body: HashMap<String, Any>)
    : GenericCartPaymentStatusResponse

}
