/*
 * Singleton event key; getKey returns "com.library.zomato.ordering.utils.RefreshSubTabsEvent", its
 * class name.
 */
package com.library.zomato.ordering.utils

import com.zomato.commons.events.KeyedEvent

object RefreshSubTabsEvent : KeyedEvent {
    override fun getKey(): String? = RefreshSubTabsEvent::class.java.canonicalName
}
