/*
 * Serves the people lists by passing start and the post or city id straight to the matching
 * FeedApiService call inside safeApiCall, which yields the Resource, while post actions are
 * inherited from BaseFeedRepo.
 */
package com.zomato.reviewsFeed.feed.data.repo

import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.feed.data.network.FeedAPIResponse
import com.zomato.reviewsFeed.feed.data.network.FeedApiService
import com.zomato.reviewsFeed.feed.data.network.safeApiCall

class FeedPeopleRepoImpl(apiService: FeedApiService) : BaseFeedRepo(apiService), FeedPeopleRepo {

    /**
     * This is the same instance handed to BaseFeedRepo, so these fetches and the inherited actions
     * share one service.
     */
    private val service = apiService

    override suspend fun fetchAllLikes(
        start: Int,
        postId: String
    ): Resource<FeedAPIResponse> {
        return safeApiCall {
            service.getPostLikes(start, postId)
        }
    }

    override suspend fun fetchTopFoodies(
        start: Int,
        cityId: String
    ): Resource<FeedAPIResponse> {
        return safeApiCall {
            service.getFollowSuggestions(start, cityId)
        }
    }
}
