package com.zomato.android.zcommons.genericbottomsheet

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

/**
 * Gives the grid the sheet's adapter item at a position, or null when out of range.
 */
class GenericBottomSheetSpanLayoutConfig(private val bottomSheet: BaseGenericBottomSheet) :
    SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): UniversalRvData? =
        bottomSheet.adapter?.getItemOrNull(position)
}
