/*
 * Event key for offers events, keyed by this object's canonical class name.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKey

object OffersEventKey : EventKey {
    override fun getKey(): String = OffersEventKey::class.java.canonicalName
}
