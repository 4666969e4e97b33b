package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import android.view.View
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler

/**
 * A click re-issues the overlay's fetch with its stored request data. Without an overlay the click
 * does nothing.
 */
class GiftCardPurchaseClickListener(val fragment: GiftCardLandingPageFragment) : ClickActionHandler {
    override fun onClick(view: View?) {
        // The landing page has no overlay holding request data; the retry re-issues the landing
        // page fetch with the fragment's source argument.
        fragment.purchaseViewModel?.let {
            it.repository.fetchLandingPage(fragment.arguments?.getString("source"))
        }
    }
}
