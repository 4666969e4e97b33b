/*
 * Event key for payment events, keyed by this object's canonical class name.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKey

object PaymentEventKey : EventKey {
    override fun getKey(): String = PaymentEventKey::class.java.canonicalName
}
