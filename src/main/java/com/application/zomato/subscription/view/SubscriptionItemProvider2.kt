/*
 * Lets the grid layout manager look up items by position in the fragment's header adapter.
 */
package com.application.zomato.subscription.view

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class SubscriptionItemProvider2(val fragment: SubscriptionFragment) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {

    override fun getItemAtPosition(position: Int): Any? {
        val headerAdapter = fragment.headerAdapter
        // Yields null when the adapter is absent.
        return headerAdapter?.getItemOrNull(position) as UniversalRvData?
    }
}
