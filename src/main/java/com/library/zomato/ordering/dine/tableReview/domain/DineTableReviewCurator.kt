package com.library.zomato.ordering.dine.tableReview.domain

import com.library.zomato.ordering.dine.commons.snippets.actionBarStrip.ZActionBarStripData
import com.library.zomato.ordering.dine.tableReview.data.DineTableReviewPageData
import com.library.zomato.ordering.dine.tableReview.data.DineTableReviewPageModel
import com.zomato.android.zcommons.utils.RvPayload

/**
 * Turns the table review page data into tabs and the action strip, and requests into list
 * payloads for the selected tab.
 */
interface DineTableReviewCurator {
    fun curate(pageData: DineTableReviewPageData, pageModel: DineTableReviewPageModel?): List<DineTableReviewPageTabData>

    fun buildActionBarStrip(pageData: DineTableReviewPageData): ZActionBarStripData?

    fun getPayloadsForRequest(
        request: DineTableReviewActionRequest.ApplyPayload,
        pageModel: DineTableReviewPageModel
    ): List<RvPayload>
}
