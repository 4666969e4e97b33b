/*
 * Loads a single post's info by wrapping getPostInfo in safeApiCall with the post id and location
 * query parameters, while the post actions are inherited from BaseFeedRepo.
 */
package com.zomato.reviewsFeed.feed.data.repo

import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.feed.data.network.FeedAPIResponse
import com.zomato.reviewsFeed.feed.data.network.FeedApiService
import com.zomato.reviewsFeed.feed.data.network.safeApiCall
import com.zomato.reviewsFeed.feed.util.FeedUtils

class FeedPostRepoImpl(apiService: FeedApiService) : BaseFeedRepo(apiService) , PostDetailRepo {

    private val service = apiService
    override suspend fun fetchPosts(start: Int): Resource<FeedAPIResponse> {
        return Resource.error()
    }

    override suspend fun fetchPostInfo(postId: String, source: String?): Resource<FeedAPIResponse> {
        return safeApiCall {
            // Built inside the lambda, so the location parameters are read again on every call
            // rather than once when the repo is created.
            val locationParams = FeedUtils.buildLocationParams()
            service.getPostInfo(postId = postId,locationParams)
        }
    }
}
