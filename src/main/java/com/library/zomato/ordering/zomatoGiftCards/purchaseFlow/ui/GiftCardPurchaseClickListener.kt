package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import android.view.View
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler

/**
 * A click re-issues the overlay's fetch with its stored request data. Without an overlay the click
 * does nothing.
 */
class GiftCardPurchaseClickListener(val fragment: GiftCardLandingPageFragment) : ClickActionHandler {
    override fun onClick(p0: View?) {
        fragment.overlay?.let {
            it.repository.fetch(it.requestData)
        }
    }
}
