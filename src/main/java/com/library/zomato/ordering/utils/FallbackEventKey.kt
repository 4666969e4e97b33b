/*
 * Singleton event key that uses its own canonical class name as the key.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKey

object FallbackEventKey : EventKey {
    override fun getKey(): String? = FallbackEventKey::class.java.canonicalName
}
