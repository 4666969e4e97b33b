/*
 * Event key whose getKey returns this object's fully qualified class name.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

object ImpressionEventKey : KeyedEvent {

    override fun getKey(): String =
        ImpressionEventKey::class.java.canonicalName
}
