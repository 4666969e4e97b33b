/*
 * Supplies its own fully qualified class name as the event key.
 */
package com.zomato.android.zcommons.utils

import com.zomato.commons.events.EventKeyProvider

object SelectionEvent : EventKeyProvider {
    override fun getKey(): String {
        return SelectionEvent::class.java.canonicalName
    }
}
