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

    /** An event of eventType; without one it counts as a tap. */
    fun trackEvent(clickTrackable: ClickTrackable?, eventType: String?) = trackEvent(clickTrackable, eventType ?: "tap", null)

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

    /** A tap on clickTrackable. */
    fun trackClick(clickTrackable: ClickTrackable?, customAttributes: Map<String, Any>? = null) =
        trackEvent(clickTrackable, "tap", customAttributes)

    fun trackClickEvent(clickTrackable: ClickTrackable?, customAttributes: Map<String, Any>? = null) =
        trackClick(clickTrackable, customAttributes)

    fun trackClickable(clickTrackable: ClickTrackable?, customAttributes: Map<String, Any>? = null) =
        trackClick(clickTrackable, customAttributes)

    fun trackButtonClick(clickTrackable: ClickTrackable?, customAttributes: Map<String, Any>? = null) =
        trackClick(clickTrackable, customAttributes)

    fun track(clickTrackable: ClickTrackable?, customAttributes: Map<String, Any>? = null) =
        trackClick(clickTrackable, customAttributes)

    /** clickTrackable was shown. */
    fun trackImpression(clickTrackable: ClickTrackable?, customAttributes: Map<String, Any>? = null) =
        trackEvent(clickTrackable, "impression", customAttributes)

    /**
     * The tracking calls above in the static form some callers use: the provider comes first,
     * and a trailing defaults mask, when passed, is not read.
     */
    object TrackingProviderHelper {
        @JvmStatic
        fun trackClick(
            provider: UiTrackingProvider,
            clickTrackable: ClickTrackable?,
            customAttributes: Map<String, Any>? = null,
            defaultsMask: Int = 0,
        ) = provider.trackClick(clickTrackable, customAttributes)

        @JvmStatic
        fun trackData(
            provider: UiTrackingProvider,
            clickTrackable: ClickTrackable?,
            customAttributes: Map<String, Any>? = null,
            defaultsMask: Int = 0,
        ) = provider.trackClick(clickTrackable, customAttributes)

        @JvmStatic
        fun trackSnippet(
            provider: UiTrackingProvider,
            clickTrackable: ClickTrackable?,
            customAttributes: Map<String, Any>? = null,
            defaultsMask: Int = 0,
        ) = provider.trackClick(clickTrackable, customAttributes)

        @JvmStatic
        fun track(
            provider: UiTrackingProvider,
            clickTrackable: ClickTrackable?,
            customAttributes: Map<String, Any>? = null,
            defaultsMask: Int = 0,
        ) = provider.trackClick(clickTrackable, customAttributes)

        @JvmStatic
        fun trackEvent(
            provider: UiTrackingProvider,
            clickTrackable: ClickTrackable?,
            eventType: String = "tap",
            customAttributes: Map<String, Any>? = null,
        ) = provider.trackEvent(clickTrackable, eventType, customAttributes)

        @JvmStatic
        fun trackEventWithDetails(provider: UiTrackingProvider, clickTrackable: ClickTrackable?) =
            provider.trackEventWithDetails(clickTrackable)
    }
}
