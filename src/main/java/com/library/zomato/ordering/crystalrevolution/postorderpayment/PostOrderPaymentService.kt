/*
 * Declares two suspending Retrofit POST calls. Each sends a prebuilt request body and returns its
 * parsed response type: payment post or payment status.
 */
package com.library.zomato.ordering.crystalrevolution.postorderpayment

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/* [PostOrderPaymentService] is service interface to fetch post order data*/
interface PostOrderPaymentService {

    @POST("pod/payment")
    suspend fun postPayment(@Body body: RequestBody): PostOrderPaymentResponse

    @POST("order/get_payments_status.json")
    suspend fun getPaymentStatus(@Body body: RequestBody): PostOrderPaymentStatusWrapper
}
