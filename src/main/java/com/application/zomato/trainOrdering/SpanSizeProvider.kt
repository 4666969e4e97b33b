/*
 * Lets the grid layout manager fetch the item at a position through the fragment's adapter,
 * yielding null for a missing adapter, a missing item or a non-UniversalRvData item.
 */
package com.application.zomato.trainOrdering

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class SpanSizeProvider(
    private val fragment: TrainOrderingFragment
) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): UniversalRvData? {
        return (fragment.adapter?.getItemOrNull(position) as? UniversalRvData)
    }
}
