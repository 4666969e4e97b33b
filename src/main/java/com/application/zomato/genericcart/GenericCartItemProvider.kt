/*
 * Lets the grid layout manager look up the item at a position through the cart fragment's adapter,
 * and returns null when the fragment has no adapter.
 */
package com.application.zomato.genericcart

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class GenericCartItemProvider(private val cartFragment: GenericCartFragment) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {

    override fun getItemAtPosition(position: Int): Any? = (cartFragment.adapter?.getItemOrNull(position) as UniversalRvData?)

}
