package com.daldelia.blinkitanalytics.events.core

import com.daldelia.blinkitanalytics.base.EventType

/**
 * A screen view, sent through the clients' screen call.
 */
class ScreenPayload(
    val eventName: String,
    val properties: MutableMap<String, Any?>?
) : EventPayload(EventType.screen)
