/*
 * Gives the grid layout manager the item at a position in the activity's main adapter, or null
 * when there is no adapter or no item there.
 */
package com.zomato.reviewsFeed

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ReviewItemProvider(val activity: ReviewActivity) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): Any? {
        return activity.adapter?.getItemOrNull(position)?.let{it as UniversalRvData}
    }
}
