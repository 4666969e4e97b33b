/*
 * Gives the span-config grid layout manager the fragment adapter's item at a position, read from
 * the adapter on each call.
 */
package com.library.zomato.ordering.offerwall.view

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class PromoFragmentV2SetupRecyclerViewDataProvider(private val promoFragment: PromoFragmentV2) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int) = promoFragment.adapter.getItem(position)
}
