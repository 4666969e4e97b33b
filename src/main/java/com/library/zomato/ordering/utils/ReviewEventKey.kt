/*
 * Event key for review events, keyed by this object's canonical class name.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKey

object ReviewEventKey : EventKey {
    override fun getKey(): String {
        return ReviewEventKey::class.java.canonicalName
    }
}
