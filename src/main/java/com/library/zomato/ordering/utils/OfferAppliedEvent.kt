/*
 * Singleton keyed event, keyed by its own canonical class name.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

object OfferAppliedEvent : KeyedEvent {
    override fun getKey(): String? = OfferAppliedEvent::class.java.canonicalName
}
