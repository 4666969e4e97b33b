package com.daldelia.quickdelivery.service.api

import com.daldelia.quickdelivery.ui.screens.feed.models.FeedResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ProductBuyMoreApi {
    /**
     * The first page of the feed, for the given query.
     */
    @GET("v1/feed")
    suspend fun fetchFeed(@QueryMap params: Map<String, String>?): FeedResponse

    /**
     * The page after the last one, from the url the previous page was given.
     */
    @GET
    suspend fun fetchNextFeedPage(@Url url: String): FeedResponse
}
