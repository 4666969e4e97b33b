package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

/**
 * Uses the canonical class name as the event key for this singleton.
 */
object SelfKeyedEventJ : KeyedEvent {
    override val key: String?
        get() = SelfKeyedEventJ::class.java.canonicalName
}
