package com.zomato.commons.events

import androidx.lifecycle.Observer

/**
 * An [EventBus] observer that is told of each posted [EventMessage] through [onEventReceived].
 */
interface EventBusActionListener : Observer<Any?> {

    fun onEventReceived(Object: Any?)

    override fun onChanged(value: Any?) {
        onEventReceived(value)
    }
}
