/*
 * Lets the span layout manager fetch the data item at a position from the fragment's adapter.
 */
package com.library.zomato.ordering.home

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class HomeItemProvider(val fragment: HomeListFragment) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): Any? = fragment.adapter.getItem(position)

}
