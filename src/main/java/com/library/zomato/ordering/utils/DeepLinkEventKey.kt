package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

object DeepLinkEventKey : KeyedEvent {

    override val key: String
        get() = DeepLinkEventKey::class.java.canonicalName
}
