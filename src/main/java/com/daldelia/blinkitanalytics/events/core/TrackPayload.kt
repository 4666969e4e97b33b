package com.daldelia.blinkitanalytics.events.core

import com.daldelia.blinkitanalytics.base.EventType

/**
 * A named track event. The properties are copied into a new map, so later changes to the
 * caller's map do not reach the queued payload.
 */
open class TrackPayload(
    private val name: String,
    properties: Map<String, Any?>?
) : EventPayload(EventType.track) {

    val properties: MutableMap<String, Any?>? = properties?.let { HashMap(it) }

    fun eventName(): String = name
}
