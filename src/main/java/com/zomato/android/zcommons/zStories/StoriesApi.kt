/*
 * Declares the Retrofit call for story requests: a suspend POST that sends a map body and parses
 * the reply into ZStoriesAPIData.
 */
package com.zomato.android.zcommons.zStories

import com.zomato.android.zcommons.utils.UrlUtils
import com.zomato.android.zcommons.zStories.data.ZStoriesAPIData

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface StoriesApi {

    companion object ApiPaths {
        val badgePageDetailsPath = android.support.v4.media.e.q(UrlUtils.getBaseUrl(null), "gw/gamification/badges/page-details")
        const val feedPath = "gw/stories/feed"
        const val collectionPath = "gw/stories/collection"
    }

    @POST
    suspend fun postStoryRequest(
        @Url url: String,
        @Body storyRequest: HashMap<String, Any>
    ): ZStoriesAPIData

}
