package com.daldelia.quickdelivery.ui.screens.cart.views

import androidx.lifecycle.Observer
import com.daldelia.blinkitanalytics.ImpressionAnalytics
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.ui.screens.cart.models.CartResult

/**
 * The view model posts here only cart responses that carry gift details, so each one means the
 * cart shows its gifting widget: the impression is tracked.
 */
class GiftCartResponseObserver(fragment: CartFragment) : Observer<CartResult> {
    override fun onChanged(value: CartResult) {
        ImpressionAnalytics.trackImpression(
            hashMapOf(
                "event_name" to AnalyticsEvent.CartGiftingWidgetShown.event
            )
        )
    }
}
