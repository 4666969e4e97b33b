/*
 * Singleton KeyedEvent whose key is its own canonical class name.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

object SelfKeyedEventJ : KeyedEvent {
    override fun getKey(): String? =
        SelfKeyedEventJ::class.java.canonicalName
}
