package com.application.zomato.utils

import com.zomato.commons.events.KeyedEvent

/**
 * Key of the app-wide events that HomeActivity listens to on the EventBus, keyed by this
 * object's canonical class name.
 */
object AppEvent : KeyedEvent {
    override fun getKey(): String = this::class.java.canonicalName
}
