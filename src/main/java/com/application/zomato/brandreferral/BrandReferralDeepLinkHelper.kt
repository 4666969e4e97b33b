package com.application.zomato.brandreferral

import com.library.zomato.jumbo2.tables.EventRecord

object BrandReferralDeepLinkHelper {

    val tracker = BrandReferralTracker()

    /**
     * The event tracked when the referral page's coupon work fails (CouponErrorHandler sends it
     * with the page type as var1). Worked out: only its eventName is read. Guess: the name, made
     * from the member's name in the style of "ReferralProgramDeeplink".
     */
    val seeCollectErrorEvent = TrackedEvent("SeeCollectError")

    /** An event name to put on an EventRecord builder. */
    class TrackedEvent(val eventName: String)

    /**
     * Host match ignores case, so "GAME" and "Game" both count; any other host, including an empty
     * one, is skipped.
     */
    fun isGameHost(host: String): Boolean = "game".equals(host, ignoreCase = true)

    /**
     * Only game hosts are tracked, with the full deep link as the first variable.
     */
    fun trackReferralDeepLink(host: String, deepLink: String?) {
        if (isGameHost(host)) {
            val builder = EventRecord.Builder()
            builder.eventName = "ReferralProgramDeeplink"
            builder.setVar1(deepLink)
            builder.track()
        }
    }
}
