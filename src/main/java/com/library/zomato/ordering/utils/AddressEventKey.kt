/*
 * Event key for address events, keyed by this object's canonical class name.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKey

object AddressEventKey : EventKey {
    override fun getKey(): String = AddressEventKey::class.java.canonicalName
}
