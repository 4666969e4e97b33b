package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

/**
 * The key is this object's canonical class name, unique per event type.
 */
object SelfKeyedEventB : KeyedEvent {
    override val key: String?
        get() = SelfKeyedEventB::class.java.canonicalName
}
