package com.daldelia.blinkitanalytics.events.core

import com.daldelia.blinkitanalytics.base.EventType

/**
 * An impression, sent through the clients' track call.
 */
class ImpressionPayload(
    val eventName: String,
    val properties: MutableMap<String, Any?>?
) : EventPayload(EventType.impression)
