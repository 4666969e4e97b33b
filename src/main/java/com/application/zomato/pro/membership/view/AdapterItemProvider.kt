/*
 * Lets the grid layout manager look up items through the fragment's current adapter, and gives
 * null while the fragment has no adapter.
 */
package com.application.zomato.pro.membership.view

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class AdapterItemProvider(private val fragment: ProMembershipFragment) :
    SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): UniversalRvData? =
        fragment.adapter?.getItemOrNull(position)
}
