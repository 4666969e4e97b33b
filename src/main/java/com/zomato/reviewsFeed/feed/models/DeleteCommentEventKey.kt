/*
 * Supplies the delete event key, which is this object's fully qualified class name and so differs
 * from PostCommentEventKey's.
 */
package com.zomato.reviewsFeed.feed.models

import com.zomato.commons.events.EventKeyProvider

object DeleteCommentEventKey : EventKeyProvider {
    override fun getKey(): String {
        return DeleteCommentEventKey::class.java.canonicalName
    }
}
