/*
 * Singleton KeyedEvent whose key is its own canonical class name.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

object SelfKeyedEventC : KeyedEvent {
    override fun getKey(): String? =
        SelfKeyedEventC::class.java.canonicalName
}
