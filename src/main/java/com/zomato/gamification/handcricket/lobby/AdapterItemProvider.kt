/*
 * Lets the grid layout manager look up the adapter item at a position, so span configuration can
 * depend on each item's data.
 */
package com.zomato.gamification.handcricket.lobby

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class AdapterItemProvider(private val adapter: UniversalAdapter?) :
    SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {

    override fun getItemAtPosition(index: Int): UniversalRvData? = adapter?.getItemOrNull(index)
}
