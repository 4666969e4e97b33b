/*
 * Singleton event whose key is its own class's canonical name.
 */
package com.zomato.dining.commons.actions.data

import com.zomato.commons.events.KeyedEvent

object FirstActionEvent : KeyedEvent {
    override fun getKey(): String? = FirstActionEvent.javaClass.canonicalName
}
