/*
 * Lets the grid layout manager read the data at any position through the fragment's adapter.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class CartItemPositionProvider(val fragment: BaseCartFragment) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): Any? {
        return fragment.getAdapter().getItem(position)
    }
}
