/*
 * Fetches stories for StoryRemoteDataSource by creating a new ZStoriesNetworkCommunicator for the
 * base URL on each call. The communicator's status, data and message are copied into a fresh
 * Resource.
 */
package com.zomato.android.zcommons.zStories

import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

class ZStoriesDataFetcher: StoryRemoteDataSource {

    override suspend fun requestStories(
        baseUrl: String,
        storyId: String?,
        body: Map<String, Any>?,
        apiCallActionData: ApiCallActionData?,
    ): Resource<ZStoriesResponseData> {
        return ZStoriesNetworkCommunicator(baseUrl).requestStories(storyId, body, apiCallActionData).let { Resource(it.status, it.data, it.message) }
    }

    /**
     * Sends the same request as requestStories; no cache is read here.
     */
    override suspend fun requestStoriesCached(
        baseUrl: String,
        storyId: String?,
        body: Map<String, Any>?,
        apiCallActionData: ApiCallActionData?,
    ): Resource<ZStoriesResponseData> {
        return ZStoriesNetworkCommunicator(baseUrl).requestStories(storyId, body, apiCallActionData).let { Resource(it.status, it.data, it.message) }
    }
}
