/*
 * Shows the list footer only while the order history view model reports hasMore; without a view
 * model it stays hidden.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import com.zomato.android.zcommons.footer.SimpleFooterProvider

class GiftCardOrderHistoryFooterProvider(val fragment: GiftCardOrderHistoryFragment) : SimpleFooterProvider() {
    override fun shouldShowFooter(): Boolean {
        return fragment.viewModel?.hasMore ?: false
    }
}
