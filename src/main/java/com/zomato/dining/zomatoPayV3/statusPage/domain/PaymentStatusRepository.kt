package com.zomato.dining.zomatoPayV3.statusPage.domain

interface PaymentStatusRepository {
    /**
     * Returns the raw response untyped; the caller casts it to the expected type.
     */
    suspend fun fetchPaymentStatus(
        map: HashMap<String, String>,
        uuid: String,
        url: String,
        isPostBodyMap: Boolean
    ): Any?
}
