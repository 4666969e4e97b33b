package com.zomato.commons.events

/**
 * What [EventBus] hands to the observers of [key]: the key and an optional payload.
 */
open class EventMessage @JvmOverloads constructor(val key: KeyedEvent, val data: Any? = null) {

    val payload: Any?
        get() = data
}
