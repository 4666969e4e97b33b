/*
 * Retrofit endpoint that sends a GET to order/post_order_cart with every map entry as a query
 * parameter; the declared result may be null.
 */
package com.library.zomato.ordering.postordercart.api

import com.library.zomato.ordering.postordercart.data.POCResponseContainer
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface PostOrderCartApi {
    @GET("order/post_order_cart")
    suspend fun fetchPostOrderCart(@QueryMap params: Map<String, String>): POCResponseContainer?
}
