/*
 * Declares the two post actions, posting an action request and editing a review comment, that each
 * feed repo interface here extends and BaseFeedRepo implements for all.
 */
package com.zomato.reviewsFeed.feed.data.repo

import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.feed.data.network.FeedPostActionRequest
import com.zomato.reviewsFeed.feed.data.network.FeedPostActionResponse
import com.zomato.ui.android.snippets.network.data.PostCommentResponse

interface FeedActionRepo {
    suspend fun performPostAction(action: FeedPostActionRequest): Resource<FeedPostActionResponse>
    suspend fun editCommentAction(text: String, commentId: String, reviewId: String): Resource<PostCommentResponse>
}
