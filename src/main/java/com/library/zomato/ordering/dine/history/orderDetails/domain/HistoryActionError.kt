package com.library.zomato.ordering.dine.history.orderDetails.domain

/**
 * A failed load; retryAction loads the page again.
 */
sealed class HistoryActionError {
    class RetryableError(val retryAction: () -> Unit) : HistoryActionError()
}
