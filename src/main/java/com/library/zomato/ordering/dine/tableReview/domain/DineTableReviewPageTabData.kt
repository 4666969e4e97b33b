package com.library.zomato.ordering.dine.tableReview.domain

import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One tab of the table review page with its curated list items.
 */
data class DineTableReviewPageTabData(
    val type: String? = null,
    val title: TextData? = null,
    val items: List<UniversalRvData> = emptyList()
)
