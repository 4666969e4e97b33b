package com.zomato.commons.events

/**
 * An [EventMessage] posted through [EventManager] or [EventBus].
 */
class BusEvent @JvmOverloads constructor(key: KeyedEvent, data: Any? = null) : EventMessage(key, data)
