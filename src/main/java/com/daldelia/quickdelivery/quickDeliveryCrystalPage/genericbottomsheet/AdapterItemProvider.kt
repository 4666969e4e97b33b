/*
 * Exposes the generic bottom sheet adapter's items by position to the grid layout manager's item
 * lookup.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

internal class AdapterItemProvider(
    private val sheet: GenericBottomSheet
) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int) =
        sheet.adapter?.getItemOrNull(position)
}
