/*
 * Declares a tracking call that takes ten strings, plus a helper that supplies a default for each
 * one, so callers pass only the arguments they need.
 */
package com.zomato.crystal.communicator

interface EventTracker {
    fun trackEvent(category: String,
                   action: String,
                   label: String,
                   valueString: String,
                   productId: String,
                   productName: String,
                   affiliation: String,
                   ruleId: String,
                   requestId: String,
                   dataId: String)

    object EventTrackerDefaults {
        // Passes the arguments straight to tracker.trackEvent. For example,
        // trackEventWithDefaults(t, category = "order", action = "tap") forwards "order" and
        // "tap", and the other eight arguments keep their defaults.
        fun trackEventWithDefaults(tracker: EventTracker,
                                   category: String = "",
                                   action: String = "",
                                   label: String = "",
                                   valueString: String = "",
                                   productId: String = "",
                                   productName: String = "",
                                   affiliation: String = "",
                                   ruleId: String = "",
                                   requestId: String = "",
                                   dataId: String = "") {
            // Every parameter is a String, so a swapped argument here would still compile and
            // would quietly send values to the wrong fields; keep the order identical to
            // trackEvent.
            tracker.trackEvent(category,
                    action,
                    label,
                    valueString,
                    productId,
                    productName,
                    affiliation,
                    ruleId,
                    requestId,
                    dataId)
        }
    }
}
