package com.library.zomato.ordering.dine.paymentStatus.domain

import com.library.zomato.ordering.dine.paymentStatus.data.DinePaymentStatusPageData

/**
 * Loads the payment status page for the given query params.
 */
interface PageDataFetcher {
    suspend fun fetchPageData(queryMap: Map<String, String>): DinePaymentStatusPageData
}
