package com.zomato.reviewsFeed.feed.data.repo

import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.reviewsFeed.feed.data.network.FeedApiService
import com.zomato.reviewsFeed.feed.data.network.FeedPostActionRequest
import com.zomato.reviewsFeed.feed.data.network.FeedPostActionResponse
import com.zomato.reviewsFeed.feed.data.network.safeApiCall
import com.zomato.ui.android.snippets.network.data.PostCommentResponse

/**
 * Base repository class that implements FeedActionRepo;
 * the other feed repos extend this class.
 */
open class BaseFeedRepo(open val apiService: FeedApiService) : FeedActionRepo {
    
    /**
     * Performs a post action
     * @param action The request containing action details
     * @return Resource wrapping the API response
     */
    final override suspend fun performPostAction(action: FeedPostActionRequest): Resource<FeedPostActionResponse> {
        // Final, so every subclass shares one action path. The request is sent as a JSON string
        // built with the shared Gson, not as an object.
        return safeApiCall {
            val actionJson = CommonsKitHelper.getGson2().toJson(action)
            apiService.postActions(actionJson)
        }
    }
    
    /**
     * Edits a comment on a review
     * @param text The new comment text
     * @param commentId The ID of the comment to edit
     * @param reviewId The ID of the review the comment belongs to
     * @return Resource wrapping the API response
     */
    final override suspend fun editCommentAction(
        text: String,
        commentId: String,
        reviewId: String
    ): Resource<PostCommentResponse> {
        // Final like performPostAction. The edit also sends the user agent and version map. The
        // argument order is review ID, then comment ID, then text.
        return safeApiCall {
            val fullUserAgent = CommonsKitHelper.getUserAgent()
            val params = NetworkUtils.getVersionMap()
            apiService.editReviewComment(
                fullUserAgent,
                reviewId,
                commentId,
                text,
                params
            )
        }
    }
}
