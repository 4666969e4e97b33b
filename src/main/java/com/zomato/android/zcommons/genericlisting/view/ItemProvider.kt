/*
 * Lets the span-configuring grid layout manager read the adapter item at a position. It returns
 * null when the fragment has no adapter; otherwise getItemOrNull decides.
 */
package com.zomato.android.zcommons.genericlisting.view

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ItemProvider(private val fragment: GenericListingFragment) :
    SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): UniversalRvData? =
        fragment.adapter?.getItemOrNull(position)
}
