/*
 * Event key for cart events, keyed by this object's canonical class name.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKey

object CartEventKey : EventKey {
    override fun getKey(): String = CartEventKey::class.java.canonicalName
}
