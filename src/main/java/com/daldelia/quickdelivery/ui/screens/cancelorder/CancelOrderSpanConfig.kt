package com.daldelia.quickdelivery.ui.screens.cancelorder

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

/**
 * Supplies the cancel-order list's grid span lookup with the sheet's adapter items; null when the
 * adapter is absent or the position is out of range.
 */
class CancelOrderSpanConfig(private val sheet: CancelOrderBottomSheet) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): UniversalRvData? {
        return sheet.adapter?.getItemOrNull(position)
    }
}
