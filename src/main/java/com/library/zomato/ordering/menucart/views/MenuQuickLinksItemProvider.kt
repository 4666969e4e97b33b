/*
 * Looks up row data for a grid layout manager in the quick links sheet's adapter. A missing
 * adapter, an empty position or a non-UniversalRvData item gives null.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class MenuQuickLinksItemProvider(
    val sheet: MenuFilterQuickLinksSheet
) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): UniversalRvData? =
        sheet.adapter?.getItemOrNull(position) as? UniversalRvData
}
