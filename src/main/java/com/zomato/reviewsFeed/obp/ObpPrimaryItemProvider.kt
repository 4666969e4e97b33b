package com.zomato.reviewsFeed.obp

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

/**
 * Lets the grid layout manager look up the item at a position in the fragment's carouselAdapter.
 * Returns null while that adapter is unset; a non-null item that is not UniversalRvData throws at
 * the cast.
 */
class ObpPrimaryItemProvider(
        val fragment: ObpBaseFragment,
) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {


    override fun getItemAtPosition(position: Int): Any? {
        val adapter = fragment.carouselAdapter ?: return null
        return adapter.getItem(position) as UniversalRvData?
    }

}
