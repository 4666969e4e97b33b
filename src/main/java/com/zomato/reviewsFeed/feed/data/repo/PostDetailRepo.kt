/*
 * Contract for loading posts and one post's info, plus the shared post actions, with DEFAULT_START
 * giving callers a default start value of 0.
 */
package com.zomato.reviewsFeed.feed.data.repo

import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.feed.data.network.FeedAPIResponse

interface PostDetailRepo : FeedActionRepo {
    companion object {
        const val DEFAULT_START = 0
    }
    suspend fun fetchPosts(start: Int): Resource<FeedAPIResponse>
    suspend fun fetchPostInfo(postId: String, source: String?): Resource<FeedAPIResponse>
}
