package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

object RatingEventKey : KeyedEvent {

    override val key: String
        get() = RatingEventKey::class.java.canonicalName
}
