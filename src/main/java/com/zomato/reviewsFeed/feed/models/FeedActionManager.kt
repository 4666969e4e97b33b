/*
 * Declares the feed's like, follow, comment post, comment status and comment delete operations.
 * Like, follow and status update suspend, while posting and deleting are plain calls.
 */
package com.zomato.reviewsFeed.feed.models

interface FeedActionManager {
    suspend fun likePost(postId: String, isLiked: Boolean)
    suspend fun followUser(userId: String, isFollowing: Boolean)
    fun postComment(comment: String, reviewId: String, commentId: String)
    suspend fun updateCommentStatus(commentId: String, reviewId: String, status: String)
    fun deleteComment(commentId: String, reviewId: String)

    companion object {
        const val INITIAL_VALUE = 0
    }
}
