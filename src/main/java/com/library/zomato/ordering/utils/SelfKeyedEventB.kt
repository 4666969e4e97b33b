/*
 * Singleton KeyedEvent whose key is its own canonical class name.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

object SelfKeyedEventB : KeyedEvent {
    override fun getKey(): String? =
        SelfKeyedEventB::class.java.canonicalName
}
