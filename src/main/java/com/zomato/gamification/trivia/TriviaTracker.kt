/*
 * Sends trivia tracking events through the atomic lib's global tracking provider. Each call does
 * nothing when that provider or its trackingProvider is null.
 */
package com.zomato.gamification.trivia

import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

object TriviaTracker {

    fun trackPageSuccess(baseTrackingData: BaseTrackingData?) {
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
            baseTrackingData, "page_success", null
        )
    }

    fun trackEvent(baseTrackingData: BaseTrackingData?, variable6: String?) {
        // A non-null variable6 is sent as the single detail "var6". Otherwise the event is sent
        // with no detail map.
        if (variable6 != null) {
            val map = mapOf("var6" to variable6)
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(baseTrackingData, map)
        } else
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(baseTrackingData)
    }
}
