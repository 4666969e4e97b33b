/*
 * Event key for tracking events, keyed by this object's canonical class name.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKey

object TrackingEventKey : EventKey {
    override fun getKey(): String = TrackingEventKey::class.java.canonicalName
}
