package com.zomato.dining.zomatoPayV3.statusPage.domain

import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageData

interface PaymentStatusRepository {
    /**
     * With isPostModel the params go as the body, otherwise as query parameters with the language.
     */
    suspend fun fetchPaymentStatus(
        params: HashMap<String, String>,
        currentLanguage: String,
        apiUrl: String,
        isPostModel: Boolean
    ): ZPayDiningStatusPageData?
}
