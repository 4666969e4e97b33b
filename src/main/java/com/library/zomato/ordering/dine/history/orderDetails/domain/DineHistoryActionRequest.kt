package com.library.zomato.ordering.dine.history.orderDetails.domain

import com.library.zomato.ordering.dine.commons.snippets.suborderHeader.ZDineMenuSubOrderHeaderData

/**
 * What the order history page asks its store to do: reload from scratch, or expand or collapse the
 * suborder under a tapped header.
 */
sealed class DineHistoryActionRequest {
    object RefreshRequest : DineHistoryActionRequest()

    class PayloadRequest(
        val header: ZDineMenuSubOrderHeaderData,
        val position: Int,
        val isExpanded: Boolean
    ) : DineHistoryActionRequest()
}
