/*
 * Lets the span-config grid layout manager fetch the adapter item at a position through the
 * adapter's getItemOrNull, whose result may be null.
 */
package com.zomato.android.zcommons.zStories

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class UniversalAdapterItemProvider(val adapter: UniversalAdapter) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(pos: Int): Any? {
        return adapter.getItemOrNull(pos)
    }
}
