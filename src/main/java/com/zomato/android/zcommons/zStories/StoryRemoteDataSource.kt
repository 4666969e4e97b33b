/*
 * Both requests take the same story id, URL, params and automator and return a Resource wrapping
 * the response; both are suspend functions and must be called from a coroutine.
 */
package com.zomato.android.zcommons.zStories

import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

/**
 * Network source for stories.
 */
interface StoryRemoteDataSource {
    suspend fun requestStories(
        id: String,
        url: String?,
        params: Map<String, Any>?,
        automator: ApiCallActionData?,
    ): Resource<ZStoriesResponseData>

    suspend fun requestStoriesCached(
        id: String,
        url: String?,
        params: Map<String, Any>?,
        automator: ApiCallActionData?,
    ): Resource<ZStoriesResponseData>
}
