/*
 * Sends one "impression" tracking event for each tab whose tag is CartSimilarItemTabData, and uses
 * the data's isTracked flag to skip tabs already reported.
 */
package com.library.zomato.ordering.menucart.views

import com.google.android.material.tabs.TabLayout
import com.library.zomato.ordering.menucart.rv.data.cart.CartSimilarItemTabData
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout

class CartOosRecommendationTabListener (val fragment: CartOosRecommendationFragment):ZTabsLayout.TabImpressionListener{
    override fun onTabImpressed(tab: TabLayout.Tab?) {
        ((tab?.tag) as? CartSimilarItemTabData)?.let {
            // When no dispatcher exists, the flag is left unset, so the tab can still be reported
            // on a later impression.
            if (UIKitTrackingDispatcher.instance != null) {
                if (!it.isTracked) {
                    it.isTracked = true
                    UIKitTrackingDispatcher.instance.trackEvent(it, "impression")
                }
            }
        }
    }
}
