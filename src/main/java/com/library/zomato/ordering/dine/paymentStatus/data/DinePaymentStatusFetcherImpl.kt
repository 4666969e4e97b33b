package com.library.zomato.ordering.dine.paymentStatus.data

import com.library.zomato.ordering.dine.DineApiService
import com.library.zomato.ordering.dine.paymentStatus.domain.PageDataFetcher

/**
 * Fetches the dine payment status page through DineApiService, as the other dine pages' fetchers
 * do. Guess: the page has its own call (fetchPaymentStatusPage), not the cart's payment status poll.
 */
class DinePaymentStatusFetcherImpl(private val api: DineApiService) : PageDataFetcher {
    override suspend fun fetchPageData(queryMap: Map<String, String>): DinePaymentStatusPageData =
        api.fetchPaymentStatusPage(queryMap)
}
