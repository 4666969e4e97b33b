package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

object HomeEventKey : KeyedEvent {
    override val key: String
        get() = HomeEventKey::class.java.canonicalName
}
