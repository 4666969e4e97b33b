/*
 * Event key whose getKey returns this object's fully qualified class name.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

object DeepLinkEventKey : KeyedEvent {

    override fun getKey(): String =
        DeepLinkEventKey::class.java.canonicalName
}
