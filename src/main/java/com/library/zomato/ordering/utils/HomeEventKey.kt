package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

object HomeEventKey : KeyedEvent {
    override fun getKey(): String =
        HomeEventKey::class.java.canonicalName
}
