/*
 * Singleton keyed event, keyed by its fully qualified class name, so keys stay distinct.
 */
package com.zomato.dining.commons.actions.data

import com.zomato.commons.events.KeyedEvent

object ThirdActionEvent : KeyedEvent {
    override fun getKey(): String? = ThirdActionEvent.javaClass.canonicalName
}
