/*
 * Lets the grid layout manager look up the row data at a position through the fragment's current
 * adapter.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ItemAtPositionProvider2(
    val fragment: ProductListingCategoriesFragment
) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): UniversalRvData? {
        val adapter: HelperAdapter<*, *>? = fragment.adapter
        // The adapter is read on every call, so a replaced adapter is picked up; with no adapter
        // the result is null.
        return adapter?.getItemOrNull(position) as UniversalRvData?
    }
}
