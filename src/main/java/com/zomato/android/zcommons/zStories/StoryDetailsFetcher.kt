package com.zomato.android.zcommons.zStories

import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.commons.network.Resource
import com.zomato.ui.lib.data.OpenStoryClickActionData

/**
 * Fetches the stories that an open-story click points at, through the network client of the given
 * tag: the post body goes as the postback params and the click's api data gives the url, as the
 * story repository does for a single story.
 */
class StoryDetailsFetcher(private val dataFetcher: StoryRemoteDataSource) {

    suspend fun fetchStoryDetails(
        networkTag: String,
        postBody: String?,
        actionData: OpenStoryClickActionData?
    ): Resource<ZStoriesResponseData> = dataFetcher.requestStoriesCached(networkTag, postBody, null, actionData)
}
