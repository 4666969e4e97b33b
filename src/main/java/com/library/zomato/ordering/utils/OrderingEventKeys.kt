package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

/**
 * Event keys of the ordering flows. KEY carries general ordering events; MENU_CART_EVENT carries
 * whether the menu-cart screen is open.
 */
object OrderingEventKeys {

    @JvmField
    val KEY: KeyedEvent = OrderingEventKey

    @JvmField
    val MENU_CART_EVENT: KeyedEvent = MenuCartEvent

    object MenuCartEvent : KeyedEvent {
        override fun getKey(): String? = MenuCartEvent::class.java.canonicalName
    }
}
