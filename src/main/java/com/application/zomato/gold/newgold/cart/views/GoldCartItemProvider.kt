/*
 * Lets the grid layout manager look up the item at an adapter position in the fragment's adapter.
 */
package com.application.zomato.gold.newgold.cart.views

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class GoldCartItemProvider(private val fragment: GoldCartFragment) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): Any? = fragment.adapter.getItemOrNull(position)
}
