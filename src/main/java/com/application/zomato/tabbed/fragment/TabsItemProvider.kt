/*
 * Lets the grid layout manager fetch the data item at an adapter position from the fragment's
 * helperAdapter, giving null when the fragment has no helperAdapter.
 */
package com.application.zomato.tabbed.fragment

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class TabsItemProvider(val fragment: TabsFragment) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): UniversalRvData? {
        return fragment.helperAdapter?.getItemOrNull(position) as UniversalRvData?
    }
}
