/*
 * A keyed event whose key is this object's canonical class name.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

object SideMenuEventKey : KeyedEvent {

    override fun getKey(): String =
        SideMenuEventKey::class.java.canonicalName
}
