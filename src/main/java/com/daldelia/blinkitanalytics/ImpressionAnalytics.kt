/*
 * Counts widget impressions at most once per interval for each page instance and forwards them to
 * AnalyticsManager. The dedup key is the payload's hash, and PageEntryRegistry decides whether
 * enough time has passed. Only counted impressions get an impression count added. trackEvent
 * forwards a payload directly, with no dedup and no count.
 */
package com.daldelia.blinkitanalytics

import com.daldelia.blinkitanalytics.events.core.ImpressionPayload
import com.daldelia.blinkitanalytics.screen.pageEntry.PageEntryRegistry
import com.daldelia.blinkitanalytics.screen.pageattributes.PageAttributesTracker

class ImpressionAnalytics {
    companion object {
        private const val defaultTimeBetweenImpressions = 5000L

        fun trackImpression(payload: HashMap<String, Any?>) {
            val pageInstanceId: String = PageAttributesTracker.currentPageAttributes.pageInstanceUniqueId
            // The map hash covers every entry, so any changed value gives a new identifier; it is
            // taken before the count keys are added.
            val uniqueIdentifier = payload.hashCode().toString()
            // The as? Long cast means an Int value gives null, so the 5000 ms default applies.
            val timeBetweenImpressions: Long? = payload["minimum_time_between_impressions"] as? Long
            val defaultTime = timeBetweenImpressions ?: defaultTimeBetweenImpressions
            if (PageEntryRegistry.shouldCountImpression(pageInstanceId, uniqueIdentifier, defaultTime)) {
                val eventName = payload["event_name"] ?: return
                val meta = PageEntryRegistry.updateMetaForAnalytics(pageInstanceId, uniqueIdentifier)
                // Only a Boolean true marks a child widget; any other value, or no flag at all, is
                // counted as a parent widget.
                if (payload["isChildWidget"] == true) {
                    payload["child_impression_count"] = meta?.impressionCount ?: 0
                } else {
                    payload["widget_impression_count"] = meta?.impressionCount ?: 0
                }
                // The marker is removed so it is not sent with the event.
                payload.remove("isChildWidget")
                AnalyticsManager.trackImpression(ImpressionPayload(eventName as String, payload))
            }
        }

        /**
         * A null payload, or one with no event_name, sends nothing; event_name must be a String or
         * the cast throws.
         */
        fun trackEvent(payload: HashMap<String, Any?>?) {
            payload?.let {
                val eventName = it["event_name"] ?: return
                AnalyticsManager.trackImpression(ImpressionPayload(eventName as String, it))
            }
        }
    }
}
