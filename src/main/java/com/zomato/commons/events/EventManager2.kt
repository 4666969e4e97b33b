package com.zomato.commons.events

/**
 * Sends messages to the observers of their key.
 */
interface EventManager2 {
    fun send(message: EventMessage)
}
