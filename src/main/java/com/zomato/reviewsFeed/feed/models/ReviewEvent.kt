/*
 * A keyed event object whose key is its own canonical class name.
 */
package com.zomato.reviewsFeed.feed.models

import com.zomato.commons.events.KeyedEvent

object ReviewEvent : KeyedEvent {
    override fun getKey(): String? = ReviewEvent::class.java.canonicalName
}
