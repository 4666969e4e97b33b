/*
 * Lets the span-configured grid layout manager fetch the fragment adapter's item at any position.
 */
package com.zomato.dining.resPageV2

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ResPageItemProvider(val fragment: ResPageV2Fragment) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): Any? {
        return fragment.universalAdapter.getItem(position)
    }
}
