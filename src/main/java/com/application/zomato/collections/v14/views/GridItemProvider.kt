/*
 * Lets the grid layout manager read the adapter's item at a given position.
 */
package com.application.zomato.collections.v14.views

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class GridItemProvider(val adapter: UniversalAdapter) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): Any? {
        return adapter.getItemOrNull(position)
    }
}
