/*
 * Supplies the comment-post event key, which is this object's fully qualified class name.
 */
package com.zomato.reviewsFeed.feed.models

import com.zomato.commons.events.EventKeyProvider

object PostCommentEventKey : EventKeyProvider {
    override fun getKey(): String {
        return PostCommentEventKey::class.java.canonicalName
    }
}
