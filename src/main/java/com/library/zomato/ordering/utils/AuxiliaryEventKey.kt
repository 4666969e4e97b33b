/*
 * Singleton event key that uses its own canonical class name as the key.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKey

object AuxiliaryEventKey : EventKey {
    override fun getKey(): String? = AuxiliaryEventKey::class.java.canonicalName
}
