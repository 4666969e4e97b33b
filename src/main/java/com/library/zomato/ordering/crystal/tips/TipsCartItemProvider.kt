/*
 * Gives the grid span configuration the item at a position from the bottom sheet's adapter, or
 * null when there is no adapter or the item is not UniversalRvData.
 */
package com.library.zomato.ordering.crystal.tips

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class TipsCartItemProvider(private val bottomSheet: TipsCartBottomSheet) :
    SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(itemPosition: Int): UniversalRvData? {
        return bottomSheet.adapter?.getItemOrNull(itemPosition) as? UniversalRvData
    }
}
