package com.library.zomato.ordering.dine.tableReview.domain

import com.library.zomato.ordering.dine.commons.snippets.suborderHeader.ZDineMenuSubOrderHeaderData
import com.library.zomato.ordering.dine.tableReview.data.DineTableReviewFloatingBarItemStateData

/**
 * What the table review screen asks its store to do. ApplyPayload requests are turned into list
 * payloads for the selected tab by the curator.
 */
sealed class DineTableReviewActionRequest {

    sealed class ApplyPayload : DineTableReviewActionRequest()

    class ScrollToItem(val position: Int) : ApplyPayload()

    class UpdateSubOrderHeader(
        val header: ZDineMenuSubOrderHeaderData?,
        val position: Int,
        val isExpanded: Boolean
    ) : ApplyPayload()

    class SelectTab(val selectedTabPos: Int) : DineTableReviewActionRequest()

    object ShowShimmer : DineTableReviewActionRequest()

    class UpdateFloatingBarData(
        val index: Int,
        val stateData: DineTableReviewFloatingBarItemStateData
    ) : DineTableReviewActionRequest()
}
