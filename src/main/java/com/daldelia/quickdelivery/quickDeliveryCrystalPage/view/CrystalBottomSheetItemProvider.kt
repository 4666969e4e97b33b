/*
 * Feeds the grid span layout the item at each position, read live from the bottom sheet fragment's
 * adapter; null when there is no adapter or no item there.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class CrystalBottomSheetItemProvider(private val fragment: CrystalBottomSheetFragmentV2) :
    SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): UniversalRvData? {
        return fragment.adapter?.getItemOrNull(position)
    }
}
