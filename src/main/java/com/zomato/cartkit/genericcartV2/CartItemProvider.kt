/*
 * Lets the span-configured grid layout manager look up the fragment adapter's item at a position.
 * It returns null when the fragment has no adapter.
 */
package com.zomato.cartkit.genericcartV2

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class CartItemProvider(val cartFragment: GenericCartFragment) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): UniversalRvData? {
        return cartFragment.adapter?.getItemOrNull(position)
    }
}
