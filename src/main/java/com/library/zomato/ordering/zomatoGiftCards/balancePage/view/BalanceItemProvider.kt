/*
 * Lets the grid layout manager look up items through the fragment's adapter, giving null when the
 * adapter or item is absent.
 */
package com.library.zomato.ordering.zomatoGiftCards.balancePage.view

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class BalanceItemProvider(private val fragment: GiftCardBalanceFragment) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): Any? {
        return fragment.adapter?.getItemOrNull(position)
    }
}
