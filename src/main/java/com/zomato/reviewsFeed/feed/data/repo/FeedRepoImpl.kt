/*
 * Loads the main feed page by page: fetchData sends start and location parameters to getFoodiewall
 * through safeApiCall, and post actions come from BaseFeedRepo.
 */
package com.zomato.reviewsFeed.feed.data.repo

import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.feed.data.network.FeedAPIResponse
import com.zomato.reviewsFeed.feed.data.network.FeedApiService
import com.zomato.reviewsFeed.feed.data.network.safeApiCall
import com.zomato.reviewsFeed.feed.util.FeedUtils

class FeedRepoImpl(apiService: FeedApiService) : BaseFeedRepo(apiService), FeedRepository {
    
    private val service = apiService
    override suspend fun fetchData(start: Int): Resource<FeedAPIResponse> {
        return safeApiCall {
            // Computed per request, so each page uses whatever FeedUtils returns at that moment.
            val locationParams = FeedUtils.buildLocationParams()
            service.getFoodiewall(start, locationParams)
        }
    }
}
