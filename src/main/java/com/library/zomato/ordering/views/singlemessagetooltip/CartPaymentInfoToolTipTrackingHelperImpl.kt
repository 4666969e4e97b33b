/*
 * Sends the two cart tooltip analytics events, each tagged with the reference id and source name
 * given at construction; null values reach the tracker as the text "null" because Kotlin's
 * toString on a null reference returns that string.
 */
package com.library.zomato.ordering.views.singlemessagetooltip

import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.zomato.android.zcommons.view.nitro.nitroTooltip.TooltipTrackingHelper

class CartPaymentInfoToolTipTrackingHelperImpl(
    private val referenceId: String? = null,
    private val sourceName: String? = null
) : TooltipTrackingHelper {
    override fun onTooltipAction(id: String?) {
        // The tooltip id is converted to a string here, so a null id is logged as "null" rather
        // than as a missing value.
        AnalyticsTracker.trackEvent(
            "cart_tooltip_impression",
            id.toString(),
            referenceId.toString(),
            sourceName.toString()
        )
    }

    override fun onTooltipEvent(id: String?, source: String) {
        // Unlike the impression event, the id goes through unconverted, next to the source passed
        // in by the caller.
        AnalyticsTracker.trackEvent(
            "cart_tooltip_tap",
            id,
            source,
            referenceId.toString(),
            sourceName.toString()
        )
    }
}
