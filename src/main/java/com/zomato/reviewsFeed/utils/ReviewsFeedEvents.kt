package com.zomato.reviewsFeed.utils

import com.zomato.commons.events.KeyedEvent

/**
 * Events of the reviews feed; RESULT_AVAILABLE is posted once a feedback was submitted.
 */
enum class ReviewsFeedEvents : KeyedEvent {
    RESULT_AVAILABLE;

    override fun getKey(): String = ReviewsFeedEvents::class.java.canonicalName + "." + name
}
