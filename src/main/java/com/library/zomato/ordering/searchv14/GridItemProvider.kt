/*
 * Lets the span-config grid layout manager look up the item at a position in the fragment's
 * adapter; with no adapter it gets null.
 */
package com.library.zomato.ordering.searchv14

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class GridItemProvider(private val fragment: AutoSuggestionV14Fragment) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(pos: Int): UniversalRvData? {
        return fragment.adapter?.getItemOrNull(pos)
    }
}
