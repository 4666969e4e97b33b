/*
 * Works like the main item provider but reads items from the activity's resultsAdapter, returning
 * null when that adapter or the item is missing.
 */
package com.zomato.reviewsFeed

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ReviewSecondaryItemProvider(val activity: ReviewActivity) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): Any? {
        return activity.resultsAdapter?.getItemOrNull(position)?.let{it as UniversalRvData}
    }
}
