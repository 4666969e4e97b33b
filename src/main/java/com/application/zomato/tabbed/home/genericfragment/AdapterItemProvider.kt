/*
 * Lets the grid layout manager look up the item at a position, giving null while the fragment has
 * no adapter.
 */
package com.application.zomato.tabbed.home.genericfragment

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class AdapterItemProvider(
    val fragment: GenericRvFragment,
) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): Any? = fragment.adapter?.getItemOrNull(position)
}
