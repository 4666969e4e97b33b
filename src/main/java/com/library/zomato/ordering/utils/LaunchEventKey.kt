package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

object LaunchEventKey : KeyedEvent {

    /**
     * Max-quantity payloads go out on this same key: HomeEventObserver2 reads both OrderItem and
     * MenuItemMaxQuantityAllowedPayload from one event stream.
     */
    @JvmField
    val MAX_QUANTITY_ALLOWED: KeyedEvent = this

    /**
     * The key is the canonical class name, so it is unique for each object.
     */
    override fun getKey(): String =
        LaunchEventKey::class.java.canonicalName
}
