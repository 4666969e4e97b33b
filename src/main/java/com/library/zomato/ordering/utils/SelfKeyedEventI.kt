/*
 * Singleton KeyedEvent whose key is its own canonical class name.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

object SelfKeyedEventI : KeyedEvent {
    override fun getKey(): String? =
        SelfKeyedEventI::class.java.canonicalName
}
