/*
 * Contract for the main paged feed, on top of the shared post actions.
 */
package com.zomato.reviewsFeed.feed.data.repo

import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.feed.data.network.FeedAPIResponse

interface FeedRepository : FeedActionRepo {
    suspend fun fetchData(start: Int): Resource<FeedAPIResponse>
}
