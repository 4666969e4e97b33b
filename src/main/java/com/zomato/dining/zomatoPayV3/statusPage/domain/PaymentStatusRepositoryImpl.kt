package com.zomato.dining.zomatoPayV3.statusPage.domain

import com.zomato.dining.zomatoPayV2.ZPayApiService

class PaymentStatusRepositoryImpl(val service: ZPayApiService) : PaymentStatusRepository {

    override suspend fun fetchPaymentStatus(
        map: HashMap<String, String>,
        uuid: String,
        url: String,
        isPostBodyMap: Boolean
    ): Any? {
        return if (isPostBodyMap) {
            // Copies into a fresh map so the service receives its own map, separate from the
            // caller's.
            val postBody = HashMap<String, String>()
            postBody.putAll(map)
            service.fetchPaymentStatusWithBody(url, postBody)
        }
        else {
            // The uuid is sent only on this path; the body path ignores it.
            service.fetchPaymentStatus(url, map, uuid)
        }
    }
}
