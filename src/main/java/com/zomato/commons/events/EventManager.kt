package com.zomato.commons.events

import androidx.lifecycle.Observer

/**
 * Subscribing to and posting on keyed event channels. The companion posts on the app-wide
 * [EventBus], so `EventManager.post(...)` and an injected EventManager reach the same observers.
 */
interface EventManager {

    fun subscribe(key: KeyedEvent, observer: Observer<*>)

    fun unsubscribe(key: KeyedEvent, observer: Observer<*>)

    fun post(message: EventMessage)

    companion object : EventManager by EventBus
}
