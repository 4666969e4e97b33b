/*
 * Forwards a story detail request to ZStoriesDataFetcher unchanged, always passing null as the
 * third argument.
 */
package com.zomato.android.zcommons.zStories

import com.zomato.commons.network.Resource
import com.zomato.ui.lib.data.OpenStoryClickActionData

class StoriesPageContentHelper(
    private val dataFetcher: ZStoriesDataFetcher
) {
    suspend fun triggerStoriesDetailsFetcher(
        storyId: String,
        collectionId: String?,
        data: OpenStoryClickActionData?
    ): Resource<*> = dataFetcher.requestStories(storyId, collectionId, null, data)
}
