package com.daldelia.blinkitanalytics.events.core

/**
 * A track event built from an event name and its properties.
 */
class AnalyticsEvent2(eventName: String, properties: Map<String, Any?>?) : TrackPayload(eventName, properties)
