/*
 * Lets the span-config grid layout manager read the model at a position straight from the cart
 * fragment's universal adapter.
 */
package com.zomato.dining.zomatoPayV3.view

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class CartItemAtPositionProvider(val fragment: ZomatoPayV3CartFragment) : SpanLayoutConfigGridLayoutManager
.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): Any? {
        return fragment.universalAdapter.getItem(position)
    }
}
