package com.zomato.commons.events

/**
 * An [EventMessage] posted through [AppEventBus] or [EventsManager].
 */
class AppEvent @JvmOverloads constructor(key: KeyedEvent, data: Any? = null) : EventMessage(key, data)
