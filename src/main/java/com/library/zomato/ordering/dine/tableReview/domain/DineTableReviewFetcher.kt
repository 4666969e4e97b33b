package com.library.zomato.ordering.dine.tableReview.domain

import com.library.zomato.ordering.dine.tableReview.data.DineTableReviewPageData

/**
 * Loads the table review page for the given query params.
 */
interface DineTableReviewFetcher {
    suspend fun getPageData(params: Map<String, String>): DineTableReviewPageData
}
