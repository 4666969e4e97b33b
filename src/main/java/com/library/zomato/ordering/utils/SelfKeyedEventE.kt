/*
 * Singleton KeyedEvent whose key is its own canonical class name.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

object SelfKeyedEventE : KeyedEvent {
    override fun getKey(): String? =
        SelfKeyedEventE::class.java.canonicalName
}
