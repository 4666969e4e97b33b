/*
 * Lets the grid layout manager fetch the adapter item at a position, cast to UniversalRvData, and
 * yields null when the fragment has no adapter.
 */
package com.application.zomato.tabbed.fragment

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class SpanItemProvider constructor(private val fragment: TabsFragment) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): UniversalRvData? {
        return fragment.adapter?.getItemOrNull(position) as UniversalRvData?
    }
}
