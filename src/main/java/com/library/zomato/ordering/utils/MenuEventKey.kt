/*
 * Event key for menu events, keyed by this object's canonical class name.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKey

object MenuEventKey : EventKey {
    override fun getKey(): String = MenuEventKey::class.java.canonicalName
}
