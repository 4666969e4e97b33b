/*
 * Lets the grid layout manager look up the adapter item at a position, giving null when the
 * fragment has no adapter.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class CrystalGridItemProvider(private val fragment: CrystalFragmentV2) :
    SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): Any? {
        return fragment.adapter?.getItemOrNull(position)
    }
}
