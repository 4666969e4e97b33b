package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.gold.data.GoldCardRVData

/**
 * Passes each gold card value, null included, straight to the fragment's gold card handler.
 */
internal class BaseCartFragmentDefaultImpls42(
    private val fragment: BaseCartFragment
) : Function1<GoldCardRVData?, Unit> {
    override fun invoke(it: GoldCardRVData?) {
        fragment.handleGoldCard(it)
    }

}
