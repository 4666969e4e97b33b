/*
 * Identifies an event by the canonical name of this object's class.
 */
package com.zomato.reviewsFeed.utils

import com.zomato.commons.events.KeyedEvent

object O2HistoryEventKey : KeyedEvent {
    override fun getKey() = O2HistoryEventKey::class.java.canonicalName
}
