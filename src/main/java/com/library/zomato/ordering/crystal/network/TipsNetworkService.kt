package com.library.zomato.ordering.crystal.network

import com.library.zomato.ordering.crystal.network.data.TipsCartResponseWrapper
import com.library.zomato.ordering.crystal.network.data.TipsMakeOrderResponse
import com.library.zomato.ordering.crystal.network.data.TipsPaymentStatusResponseWrapper
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit service of the tip cart: the cart, placing the tip order and polling its payment
 * status, each posted as a form body.
 */
interface TipsNetworkService {

    @POST("order/tips/cart")
    suspend fun getCart(@Body body: RequestBody): TipsCartResponseWrapper

    @POST("order/tips/make_order")
    suspend fun makeOrder(@Body body: RequestBody): TipsMakeOrderResponse

    @POST("order/get_payments_status.json")
    suspend fun getPaymentStatus(@Body body: RequestBody): TipsPaymentStatusResponseWrapper
}
