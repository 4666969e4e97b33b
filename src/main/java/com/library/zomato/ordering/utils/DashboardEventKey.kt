/*
 * A keyed event whose key is this object's canonical class name.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

object DashboardEventKey : KeyedEvent {

    override fun getKey(): String =
        DashboardEventKey::class.java.canonicalName
}
