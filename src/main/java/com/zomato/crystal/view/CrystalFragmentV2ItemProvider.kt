/*
 * Supplies the grid layout manager with the timeline adapter's item at a position, or null without
 * an adapter.
 */
package com.zomato.crystal.view

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class CrystalFragmentV2ItemProvider(private val fragment: CrystalFragmentV2) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): Any? = fragment.adapter?.getItemOrNull(position)
}
