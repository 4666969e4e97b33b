/*
 * Listens for tab selection on the out-of-stock recommendation screen. When the selected tab is
 * tagged with tab data, its id becomes the selected catalogue, a tap is tracked, and the
 * recommendation list is rebuilt for that id; reselect and unselect do nothing.
 */
package com.library.zomato.ordering.menucart.views

import com.google.android.material.tabs.TabLayout
import com.library.zomato.ordering.menucart.rv.data.cart.CartSimilarItemTabData
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher

class CartOosTabSelectedListener(
    val fragment: CartOosRecommendationFragment
) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Tabs without tab data as their tag are ignored, including a null tab.
        val data = tab?.tag as? CartSimilarItemTabData ?: return
        fragment.viewModel?.selectedCatalogueId = data.id
        if (fragment.viewModel != null) {
            UIKitTrackingDispatcher.trackUiEvent(data, "tap")
        }
        fragment.viewModel?.buildRecommendationList(data.id)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }
}
