/*
 * Event key for checkout events. The nested ON_PAYMENT_SUCCESS key differs from it because each
 * returns its own class's canonical name.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.EventKey

object CheckoutEventKey : EventKey {
    override fun getKey(): String = CheckoutEventKey::class.java.canonicalName

    /** Posted after a checkout payment succeeds. */
    object ON_PAYMENT_SUCCESS : EventKey {
        override fun getKey(): String = ON_PAYMENT_SUCCESS::class.java.canonicalName
    }
}
