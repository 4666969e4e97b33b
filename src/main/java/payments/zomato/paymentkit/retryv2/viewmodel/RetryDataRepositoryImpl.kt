/*
 * Delegates the retry fetch to the RetryV2Api service and returns its Retrofit response unchanged.
 */
package payments.zomato.paymentkit.retryv2.viewmodel

import okhttp3.FormBody
import payments.zomato.paymentkit.retryv2.api.RetryV2Api
import payments.zomato.paymentkit.retryv2.data.RetryV2ResponseWrapper
import retrofit2.Response

class RetryDataRepositoryImpl(val service: RetryV2Api) : RetryDataRepository {
    override suspend fun fetchRetryResponse(
        body: FormBody, headers: Map<String, String>?
    ): Response<RetryV2ResponseWrapper?> {
        // A null header map is replaced with an empty one, so the API always receives a non-null
        // map.
        return service.fetchRetryPaymentMethods(body, headers ?: emptyMap())
    }
}
