package com.zomato.commons.events

/**
 * Something that names an event channel on [EventBus]; observers registered under the same key
 * receive the messages posted with it.
 */
interface KeyedEvent {
    fun getKey(): String?
}
