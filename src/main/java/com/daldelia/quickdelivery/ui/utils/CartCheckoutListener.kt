/*
 * Handles taps on the cart strip's checkout section. A checkout tap resets the default entry
 * source and tracks the footer-strip click event. Then, only while the fragment still has a
 * context, it opens the cart deep link and forwards the tap to the optional strip listener.
 * Payment taps and disabled-checkout taps do nothing.
 */
package com.daldelia.quickdelivery.ui.utils

import androidx.fragment.app.Fragment
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.CalvizoDeeplinkActionData
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitHolder
import com.daldelia.blinkitanalytics.events.core.TrackingEvent
import com.daldelia.blinkitanalytics.screen.entrysource.EntrySourceDefaults
import com.daldelia.quickdelivery.base.CartStripListener
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.common.deeplink.DeepLinkHandler
import com.zomato.ui.lib.snippets.GenericCartButton

class CartCheckoutListener(
    val fragment: Fragment,
    val cartStripListener: CartStripListener?,
) : GenericCartButton.CartActionListener {
    override fun onCheckoutClicked() {
        val map = HashMap<String, String>()
        map["event_name"] = AnalyticsEvent.CartFooterStripClicked.event
        // Failures in the entry-source reset or in tracking are logged and swallowed, so the
        // navigation below still runs.
        try {
            EntrySourceDefaults.defaultEntrySource = EntrySourceDefaults.createDefaultEntrySource()
            val evenName = map["event_name"]
            if (evenName != null) {
                AnalyticsManager.trackEvent(TrackingEvent(evenName, map))
            }
        } catch (e: Exception) {
            AnalyticsInitHolder.logger?.logAndPrintException(e)
        }

        // A detached fragment has no context, so it gets neither navigation nor the listener
        // callback.
        fragment.context?.let {
            DeepLinkHandler.openDeepLink(it, CalvizoDeeplinkActionData("daldelia://cart"))
            cartStripListener?.onCheckoutClicked()
        }
    }

    override fun onPaymentClicked() {
    }

    override fun onDisabledCheckoutClicked() {
    }
}
