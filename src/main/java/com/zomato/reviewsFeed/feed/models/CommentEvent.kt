/*
 * A keyed event object whose key is its own canonical class name.
 */
package com.zomato.reviewsFeed.feed.models

import com.zomato.commons.events.KeyedEvent

object CommentEvent : KeyedEvent {
    override fun getKey(): String? = CommentEvent::class.java.canonicalName
}
