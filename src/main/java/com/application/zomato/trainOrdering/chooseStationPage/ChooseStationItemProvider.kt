/*
 * Gives the grid layout manager the fragment adapter's item at a position, or null when there is
 * no adapter or item.
 */
package com.application.zomato.trainOrdering.chooseStationPage

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class ChooseStationItemProvider(private val fragment: ChooseStationFragment) :
    SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): Any? =
        fragment.adapter?.getItemOrNull(position)
}
