/*
 * Gives the grid layout manager the item at a position, read through the fragment's
 * universalAdapter.getItemOrNull.
 */
package com.zomato.dining.diningOfferWall.view

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class DiningOfferWallItemProvider(private val fragment: DiningOfferWallFragment) :
    SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): Any? {
        return fragment.universalAdapter.getItemOrNull(position)
    }
}
