/*
 * Gives a span-configured grid layout manager the item at a given position, read from the bottom
 * sheet's adapter.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class CartSheetSpanProvider(
    val sheet: CartActionBottomSheet
) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): UniversalRvData? {
        // The cast is nullable, so a null item passes through as null.
        return sheet.getAdapter().getItemOrNull(position) as UniversalRvData?
    }
}
