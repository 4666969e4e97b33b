/*
 * Declares one Retrofit suspend call that fetches retry payment methods.
 */
package payments.zomato.paymentkit.retryv2.api

import okhttp3.RequestBody
import payments.zomato.paymentkit.retryv2.data.RetryV2ResponseWrapper
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface RetryV2Api {

    @POST("get_retry_payment_methods")
    suspend fun fetchRetryPaymentMethods(@Body requestBody: RequestBody, @HeaderMap headers: Map<String, String>): Response<RetryV2ResponseWrapper?>
}
