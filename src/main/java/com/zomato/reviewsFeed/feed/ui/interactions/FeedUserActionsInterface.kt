package com.zomato.reviewsFeed.feed.ui.interactions

/**
 * The user's actions on feed posts that a feed view model carries out.
 */
interface FeedUserActionsInterface {
    fun handleLikeDislikeClick(isSelected: Boolean?, postId: String)
    fun handleFollowUnfollowClick(isSelected: Boolean?, userId: String)
    fun handleCommentUpdated(text: String, commentId: String, reviewId: String)
}
