/*
 * Lets the span-config grid layout manager look up the row at a position through the cart
 * fragment's view model, giving null while no view model is set.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class GiftCartItemProvider(private val fragment: GiftCartFragment): SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): Any? {
        return fragment.viewModel?.getItemAt(position)
    }
}
