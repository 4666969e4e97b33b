package com.library.zomato.ordering.dine.paymentStatus.domain

import com.library.zomato.ordering.dine.paymentStatus.data.DinePaymentStatusPageData

/**
 * What the view model asks the repo to show before a load: Idle is the first load (full loader),
 * ViewPagerInteraction a refresh of the page on show (small refresh loader).
 */
sealed class PageRequest {
    object Idle : PageRequest()

    class ViewPagerInteraction(
        val pageData: DinePaymentStatusPageData?,
        val activeOrdersState: ActiveOrdersState?
    ) : PageRequest()
}
