/*
 * Singleton event key whose key is its canonical class name,
 * "com.library.zomato.ordering.utils.CartChangeEvent".
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

object CartChangeEvent : KeyedEvent {
    override fun getKey(): String? = CartChangeEvent::class.java.canonicalName
}
