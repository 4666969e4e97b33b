/*
 * Singleton keyed event, keyed by its own canonical class name.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

object LocationChangeEvent : KeyedEvent {
    override fun getKey(): String? = LocationChangeEvent::class.java.canonicalName
}
