/*
 * Singleton keyed event, keyed by its own canonical class name.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

object PaymentStatusEvent : KeyedEvent {
    override fun getKey(): String? = PaymentStatusEvent::class.java.canonicalName
}
