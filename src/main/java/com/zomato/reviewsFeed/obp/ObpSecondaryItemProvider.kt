package com.zomato.reviewsFeed.obp

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

/**
 * Does the same lookup as the primary provider, but over the fragment's main adapter; a missing
 * adapter yields null.
 */
class ObpSecondaryItemProvider(val fragment: ObpBaseFragment
) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {


    override fun getItemAtPosition(position: Int): Any? {

       return fragment.adapter?.getItem(position) as UniversalRvData?
    }

}
