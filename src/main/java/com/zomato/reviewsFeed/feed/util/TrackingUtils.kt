/*
 * Tracking helpers that send events through the atomic library's tracking provider, either as new
 * event lists or after merging extra keys into each entry's JSON common payload.
 */
package com.zomato.reviewsFeed.feed.util

import com.library.zomato.commonskit.GsonUtils
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData

object TrackingUtils {

    /**
     * Merges these params into the common payload of the existing tracking data list, and sends the resultant tracking
     * data to the tracking provider.
     */
    fun mergePayloadIntoTracking(params: Map<String, String>, trackingList: List<TrackingData>?) {
        // A null list sends nothing; entries whose payload parses to null are sent unchanged, and
        // the others are changed in place, so the caller's own objects keep the merged payload.
        trackingList
            ?.map { tracking ->
                val payload = GsonUtils.fromJson(
                    HashMap::class.java, tracking.commonPayload
                ) as HashMap<String, String>?
                payload?.let {
                    // Params overwrite equal keys: payload {"var1":"a","x":"1"} merged with
                    // {"var1":"showRestaurant"} gives {"var1":"showRestaurant","x":"1"}.
                    it.putAll(params)
                    tracking.commonPayload = GsonUtils.toJson(it)
                }
                tracking
            }
            ?.let { sendTrackingEvents(it) }
    }

    /** Sends the given tracking events to the provider. */
    fun sendTrackingEvents(trackingList: List<TrackingData>) {
        // Nothing is sent when the provider or its tracking provider is null.
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(BaseTrackingData.fromTrackingList(trackingList), null)
    }

    fun trackShowRestaurant(trackingList: List<TrackingData>?) {
        val varHashMap = HashMap<String, String>().apply { put("var1", "showRestaurant") }
        mergePayloadIntoTracking(varHashMap, trackingList)
    }

    fun trackFeedWelcomeDismiss() {
        val jEvent = GsonUtils.toJson(HashMap<String, String>().apply {
            put("var1", "dismiss")
        })
        val eventNames = GsonUtils.toJson(HashMap<String, String>().apply {
            put("ename", "FeedWelcomeAction")
        })
        sendTrackingEvents(listOf(TrackingData("jevent", jEvent, TrackingData.EventNames(eventNames))))
    }

}
