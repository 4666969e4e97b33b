package com.library.zomato.ordering.dine.tableReview.domain

/**
 * Why the table review page could not be shown.
 */
sealed class DineTableReviewError {
    object FetchError : DineTableReviewError()
}
