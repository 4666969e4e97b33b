/*
 * Keyed event singleton; its key is this object's canonical class name.
 */
package com.zomato.dining.commons.actions.data

import com.zomato.commons.events.KeyedEvent

object SecondActionEvent : KeyedEvent {
    override fun getKey(): String? = SecondActionEvent.javaClass.canonicalName
}
