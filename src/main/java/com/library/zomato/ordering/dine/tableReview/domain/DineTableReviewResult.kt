package com.library.zomato.ordering.dine.tableReview.domain

import com.library.zomato.ordering.dine.commons.snippets.actionBarStrip.ZActionBarStripData

/**
 * A loaded page: its curated tabs and the floating action strip.
 */
sealed class DineTableReviewResult {
    class Success(
        val tabDataList: List<DineTableReviewPageTabData>,
        val actionStripData: ZActionBarStripData?
    ) : DineTableReviewResult()
}
