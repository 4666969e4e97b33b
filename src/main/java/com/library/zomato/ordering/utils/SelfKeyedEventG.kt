/*
 * Singleton KeyedEvent whose key is its own canonical class name.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

object SelfKeyedEventG : KeyedEvent {
    override fun getKey(): String? =
        SelfKeyedEventG::class.java.canonicalName
}
