/*
 * Abstracts a suspend call that sends a form body and optional headers and returns the raw
 * Retrofit retry response.
 */
package payments.zomato.paymentkit.retryv2.viewmodel

import okhttp3.FormBody
import payments.zomato.paymentkit.retryv2.data.RetryV2ResponseWrapper
import retrofit2.Response

interface RetryDataRepository {
    suspend fun fetchRetryResponse(
        body: FormBody, headers: Map<String, String>?
    ): Response<RetryV2ResponseWrapper?>
}
