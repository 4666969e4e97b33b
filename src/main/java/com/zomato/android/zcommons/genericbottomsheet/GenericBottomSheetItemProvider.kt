/*
 * Gives the grid's span lookup the sheet adapter's item at a position, or null when no adapter is
 * attached.
 */
package com.zomato.android.zcommons.genericbottomsheet

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class GenericBottomSheetItemProvider(val bottomSheet: BaseGenericBottomSheet) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): Any? {
        return bottomSheet.adapter?.getItemOrNull(position)
    }
}
