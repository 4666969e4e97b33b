package com.library.zomato.ordering.dine.tableReview.data

import com.library.zomato.ordering.dine.DineApiService
import com.library.zomato.ordering.dine.tableReview.domain.DineTableReviewFetcher

/**
 * Thin adapter over the API service; failures from the suspend call reach the caller unchanged.
 */
class DineTableReviewFetcherImpl(private val service: DineApiService) : DineTableReviewFetcher {

    override suspend fun getPageData(params: Map<String, String>): DineTableReviewPageData =
        service.fetchTableReview(params)
}
