/*
 * Gives the grid layout manager the cart adapter's item at a position, so span layout can be
 * decided from item data.
 */
package com.application.zomato.zomatoPayV3.view

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class CartGridItemProvider(val cartFragment: ZomatoPayV3CartFragment) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): Any? {
        return cartFragment.universalAdapter.getItem(position)
    }
}
