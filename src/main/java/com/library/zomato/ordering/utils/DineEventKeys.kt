package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

/**
 * Event keys of the dine-in flow.
 */
object DineEventKeys {

    /**
     * Carries dine order events such as a master order being created.
     */
    @JvmField
    val orderEventKey: KeyedEvent = DineOrderEvent

    object DineOrderEvent : KeyedEvent {
        override fun getKey(): String? = DineOrderEvent::class.java.canonicalName
    }
}
