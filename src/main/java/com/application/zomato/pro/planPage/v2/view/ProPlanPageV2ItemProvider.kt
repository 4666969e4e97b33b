/*
 * Lets the grid layout manager read the adapter item at a position for its span decisions,
 * returning null when the fragment has no adapter.
 */
package com.application.zomato.pro.planPage.v2.view

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ProPlanPageV2ItemProvider(private val fragment: ProPlanPageV2Fragment) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): UniversalRvData? = fragment.adapter?.getItem(position) as UniversalRvData?
}
