/*
 * Hands the grid layout manager the adapter item at a position, or null when there is no adapter,
 * no item or the item is not a UniversalRvData.
 */
package com.zomato.android.zcommons.referralScratchCard

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ReferralItemProvider(val fragment: ReferralScratchCardFragment) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider{
    override fun getItemAtPosition(position: Int): Any? {
        return  fragment.snippetAdapter?.getItemOrNull(position) as? UniversalRvData
    }
}
