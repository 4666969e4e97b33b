package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

/**
 * The key is this object's canonical class name, shared by all senders.
 */
object SelfKeyedEventF : KeyedEvent {
    override val key: String?
        get() = SelfKeyedEventF::class.java.canonicalName
}
