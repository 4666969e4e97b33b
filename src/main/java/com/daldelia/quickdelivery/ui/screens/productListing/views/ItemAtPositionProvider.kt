/*
 * Gives the grid layout manager the list item at a position from the fragment's adapter, or null
 * when there is no adapter or no such item.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ItemAtPositionProvider(private val fragment: ProductListingFragment): SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): UniversalRvData? {
        return fragment.productAdapter?.getItemOrNull(position)
    }
}
