package com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

/**
 * Gives the grid layout manager of a horizontal list the item at each position of the holder's
 * adapter, so item spans can be looked up.
 */
class HorizontalListItemProvider(private val holder: HorizontalListViewHolder) :
    SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {

    override fun getItemAtPosition(position: Int): Any? = holder.adapter.getItemOrNull(position)
}
