/*
 * Lets the grid layout manager look up the item at a position in the sheet's adapter for span
 * configuration; it yields null when the sheet has no adapter.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class SpanItemProvider(private val bottomSheet: GenericFormBottomSheet):
    SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): UniversalRvData? {
        return bottomSheet.adapter?.getItemOrNull(position) as UniversalRvData?
    }
}
