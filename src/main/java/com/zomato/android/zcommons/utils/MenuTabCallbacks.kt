package com.zomato.android.zcommons.utils

import com.zomato.commons.events.KeyedEvent

/**
 * Holds the event key posted on EventBus once a donation payment has gone through.
 */
object MenuTabCallbacks {
    val eventType: KeyedEvent = object : KeyedEvent {
        override fun getKey(): String? = MenuTabCallbacks::class.java.canonicalName
    }
}
