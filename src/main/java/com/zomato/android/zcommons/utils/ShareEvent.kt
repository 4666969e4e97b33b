/*
 * Supplies its own fully qualified class name as the key.
 */
package com.zomato.android.zcommons.utils

import com.zomato.commons.events.EventKeyProvider

object ShareEvent : EventKeyProvider {
    override fun getKey(): String {
        return ShareEvent::class.java.canonicalName
    }
}
