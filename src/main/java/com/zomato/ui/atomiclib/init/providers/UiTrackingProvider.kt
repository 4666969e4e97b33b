package com.zomato.ui.atomiclib.init.providers

import android.content.Context
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.uitracking.TrackingData

/**
 * Interface for UI tracking and analytics capabilities.
 */
interface UiTrackingProvider : TrackingProvider {
    /**
     * Track an analytics event.
     * @param clickTrackable The data describing the tracking event
     * @param eventType The type of event to track
     * @param customAttributes Optional custom attributes to include with the event
     */
    fun trackEvent(
        clickTrackable: ClickTrackable?,
        eventType: String,
        customAttributes: Map<String, Any>? = null,
    )

    /**
     * Batch track multiple events.
     * @param events List of events to track
     */
    fun trackBatch(events: List<TrackingData>?)

    /**
     * Checks if tracking is enabled for the given context.
     */
    fun isTrackingEnabled(context: Context): Boolean?

    /**
     * Track an event with string maps
     */
    fun trackEventWithStrings(
        clickTrackable: ClickTrackable,
        eventType: String,
        attributeMap: Map<String, String> = emptyMap(),
        detailMap: Map<String, String> = emptyMap(),
        extraMap: Map<String, String> = emptyMap(),
    )

    /**
     * Track an event with attribute maps
     */
    fun trackEventWithAttributes(
        clickTrackable: ClickTrackable?,
        attributeMap: Map<String, Any?>? = null,
        detailMap: Map<String, Any?>? = null,
        extraMap: Map<String, Any?>? = null,
    )

    /**
     * Track an event with detail maps
     */
    fun trackEventWithDetails(
        clickTrackable: ClickTrackable?,
        attributeMap: Map<String, Any?>? = null,
        detailMap: Map<String, Any?>? = null,
        extraMap: Map<String, Any?>? = null,
    )
}
