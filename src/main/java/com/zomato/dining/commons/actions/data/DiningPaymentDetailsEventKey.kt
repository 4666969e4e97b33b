/*
 * A singleton event key that returns its own canonical class name.
 */
package com.zomato.dining.commons.actions.data

import com.zomato.commons.events.EventKey

object DiningPaymentDetailsEventKey : EventKey {
    override fun getKey(): String? = DiningPaymentDetailsEventKey::class.java.canonicalName
}
