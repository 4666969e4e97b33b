/*
 * Lets the grid layout manager look up the item at a position in the fragment's adapter when
 * setting spans; returns null when the fragment has no adapter.
 */
package com.zomato.crystal.view

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class BottomSheetItemProvider(private val fragment: CrystalBottomSheetFragmentV2) :
    SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): UniversalRvData? {
        return fragment.adapter?.getItemOrNull(position)
    }
}
