package com.zomato.commons.events

/**
 * An [EventMessage] posted through [EventManager] or [EventBus].
 */
class Event @JvmOverloads constructor(key: KeyedEvent, data: Any? = null) : EventMessage(key, data)
