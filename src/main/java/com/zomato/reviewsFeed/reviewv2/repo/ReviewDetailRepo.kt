/*
 * Fetches one review and its comment pages from FeedApiService, wrapping each request in
 * safeNetworkCall to produce a Resource and sending NetworkUtils' version map with both.
 */
package com.zomato.reviewsFeed.reviewv2.repo

import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.reviewsFeed.feed.data.network.FeedAPIResponse
import com.zomato.reviewsFeed.feed.data.network.FeedApiService
import com.zomato.reviewsFeed.feed.data.network.safeNetworkCall
import com.zomato.reviewsFeed.feed.data.repo.BaseFeedRepo
import com.zomato.reviewsFeed.feed.data.repo.PostDetailRepo

class ReviewDetailRepo(override val apiService: FeedApiService, private val postId: String) :
    BaseFeedRepo(apiService), PostDetailRepo {
    /**
     * Comment pages always use the postId given at construction, and start is passed to the
     * service unchanged.
     */
    override suspend fun fetchPosts(start: Int): Resource<FeedAPIResponse> {
        return safeNetworkCall {
            apiService.getReviewComments(
                postId,
                start,
                NetworkUtils.getVersionMap()
            )
        }
    }

    /**
     * This postId parameter shadows the constructor's, so any review can be fetched here, not just
     * the one whose comments are paged.
     */
    override suspend fun fetchPostInfo(
        postId: String,
        actionType: String?
    ): Resource<FeedAPIResponse> {
        return safeNetworkCall {
            apiService.getReview(postId, actionType, NetworkUtils.getVersionMap())
        }
    }

}
