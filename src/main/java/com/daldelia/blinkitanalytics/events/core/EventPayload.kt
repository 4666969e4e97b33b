package com.daldelia.blinkitanalytics.events.core

import com.daldelia.blinkitanalytics.base.EventType

/**
 * Base of everything the analytics manager sends or queues; the type picks the replay route.
 */
abstract class EventPayload(val eventType: EventType)
