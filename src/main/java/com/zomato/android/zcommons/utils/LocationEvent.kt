/*
 * Supplies its own fully qualified class name as the event key.
 */
package com.zomato.android.zcommons.utils

import com.zomato.commons.events.EventKeyProvider

object LocationEvent : EventKeyProvider {
    override fun getKey(): String {
        return LocationEvent::class.java.canonicalName
    }
}
