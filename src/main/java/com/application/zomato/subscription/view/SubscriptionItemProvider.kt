/*
 * Lets the grid layout manager look up the data item at a position through the fragment's content
 * adapter. It returns null while that adapter is absent.
 */
package com.application.zomato.subscription.view

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class SubscriptionItemProvider(
    val fragment: SubscriptionFragment
) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): UniversalRvData? {
        return fragment.contentAdapter?.getItemOrNull(position) as UniversalRvData?
    }
}
