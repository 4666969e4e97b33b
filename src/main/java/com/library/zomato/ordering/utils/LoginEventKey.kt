/*
 * Event key for login events, keyed by this object's canonical class name.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKey

object LoginEventKey : EventKey {
    override fun getKey(): String = LoginEventKey::class.java.canonicalName
}
