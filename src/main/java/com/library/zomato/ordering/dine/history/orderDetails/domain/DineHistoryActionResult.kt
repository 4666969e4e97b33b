/*
 * Carries a fetched page from the view model to the repo's handleActionResult; Success is the only
 * case.
 */
package com.library.zomato.ordering.dine.history.orderDetails.domain

import com.library.zomato.ordering.dine.history.DineHistoryOrderPageData

/**
 * A loaded order history page.
 */
sealed class DineHistoryActionResult {
    class Success(val pageData: DineHistoryOrderPageData) : DineHistoryActionResult()
}
