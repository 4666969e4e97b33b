/*
 * Singleton keyed event whose key is its own fully qualified class name.
 */
package com.zomato.reviewsFeed.feed.models

import com.zomato.commons.events.KeyedEvent

object FeedRefreshEvent : KeyedEvent {
    override fun getKey(): String? = FeedRefreshEvent::class.java.canonicalName
}
