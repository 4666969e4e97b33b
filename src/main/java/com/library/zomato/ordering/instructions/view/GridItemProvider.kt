/*
 * Lets the span-config grid layout manager look up the item at a position by reading it from the
 * instructions fragment's current adapter.
 */
package com.library.zomato.ordering.instructions.view

import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class GridItemProvider(private val fragment: InstructionsFragment) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): UniversalRvData? {
        val adapter: HelperAdapter<*, *>? = fragment.adapter
        // Yields null when the fragment has no adapter or getItemOrNull returns null; the nullable
        // cast lets that null through.
        return adapter?.getItemOrNull(position) as UniversalRvData?
    }
}
