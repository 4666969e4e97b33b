/*
 * Loads a page of a user's reviews through getUserDetails with type "reviews", sending the stored
 * user id as browser_id and FeedUtils location params, all inside safeNetworkCall.
 */
package com.zomato.reviewsFeed.reviewv2.repo

import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.feed.data.network.FeedAPIResponse
import com.zomato.reviewsFeed.feed.data.network.FeedApiService
import com.zomato.reviewsFeed.feed.data.network.safeNetworkCall
import com.zomato.reviewsFeed.feed.data.repo.BaseFeedRepo
import com.zomato.reviewsFeed.feed.data.repo.FeedRepository
import com.zomato.reviewsFeed.feed.util.FeedUtils
import com.zomato.reviewsFeed.reviewv2.views.GenericReviewListFragmentStarter

class UserReviewsRepo(
    apiService: FeedApiService,
    val fragmentStarter: GenericReviewListFragmentStarter?,
) : BaseFeedRepo(apiService), FeedRepository {
    override suspend fun fetchData(start: Int): Resource<FeedAPIResponse> = safeNetworkCall {
        val zuid = BasePreferencesManager.getUserId()
        // This is null if the starter, its extraParams or the USERID entry is missing; then userId
        // is sent as an empty string while user_id is sent as null.
        val userId = fragmentStarter?.extraParams?.get("USERID")
        val paramsMap = FeedUtils.buildLocationParams()
        apiService.getUserDetails(
            userId = userId ?: "",
            start = start,
            browser_id = zuid,
            user_id = userId,
            type = "reviews",
            params = paramsMap,
        )
    }
}
