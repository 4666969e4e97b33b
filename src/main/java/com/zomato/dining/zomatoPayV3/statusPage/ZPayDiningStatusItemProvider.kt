/*
 * Lets the grid layout manager fetch the fragment adapter's item at a position, returning whatever
 * getItemOrNull gives, including null.
 */
package com.zomato.dining.zomatoPayV3.statusPage

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ZPayDiningStatusItemProvider(val fragment: ZPayDiningStatusFragment) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): UniversalRvData? {
        return fragment.adapter.getItemOrNull(position)
    }
}
