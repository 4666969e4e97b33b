package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

object ImpressionEventKey : KeyedEvent {

    override val key: String
        get() = ImpressionEventKey::class.java.canonicalName
}
