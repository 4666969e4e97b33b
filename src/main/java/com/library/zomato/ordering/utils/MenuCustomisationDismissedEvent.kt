/*
 * Singleton event key whose key is its canonical name, unique among these keys.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

object MenuCustomisationDismissedEvent : KeyedEvent {
    override fun getKey(): String? = MenuCustomisationDismissedEvent::class.java.canonicalName
}
