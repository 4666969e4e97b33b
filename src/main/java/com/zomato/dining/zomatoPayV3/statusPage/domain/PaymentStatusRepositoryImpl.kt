/*
 * Fetches payment status through the API service, sending the params either as a request body or,
 * with the language, as query parameters, depending on the caller's flag.
 */
package com.zomato.dining.zomatoPayV3.statusPage.domain

import com.zomato.dining.zomatoPayV2.ZPayApiService
import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageData

class PaymentStatusRepositoryImpl(val service: ZPayApiService) : PaymentStatusRepository {

    override suspend fun fetchPaymentStatus(
        params: HashMap<String, String>,
        currentLanguage: String,
        apiUrl: String,
        isPostModel: Boolean
    ): ZPayDiningStatusPageData? {
        return if (isPostModel) {
            // Copies params into a new map, so the service is given its own map instead of the
            // caller's.
            val postBody = HashMap<String, String>()
            postBody.putAll(params)
            service.fetchPaymentStatusWithBody(apiUrl, postBody)
        }
        else {
            // The language is sent only on this path; the body path leaves it out.
            service.fetchPaymentStatus(apiUrl, params, currentLanguage)
        }
    }
}
