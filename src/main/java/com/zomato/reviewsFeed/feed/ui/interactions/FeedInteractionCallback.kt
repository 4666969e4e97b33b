/*
 * Declares callbacks for a post's like and bookmark state changing and for a comment's text being
 * edited.
 */
package com.zomato.reviewsFeed.feed.ui.interactions

interface FeedInteractionCallback {
    fun onLikeStateChanged(isLike : Boolean?, postId: String)
    fun onBookmarkStateChanged(isBookmark : Boolean?, postId: String)
    fun updateComment(text : String, commentId: String, reviewId: String)
}
