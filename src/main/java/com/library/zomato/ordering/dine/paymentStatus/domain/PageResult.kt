package com.library.zomato.ordering.dine.paymentStatus.domain

import com.library.zomato.ordering.dine.paymentStatus.data.DinePaymentStatusPageData

/**
 * A loaded page and the active orders state built from it.
 */
sealed class PageResult {
    class Loaded(
        val pageData: DinePaymentStatusPageData,
        val activeOrdersState: ActiveOrdersState?
    ) : PageResult()
}
