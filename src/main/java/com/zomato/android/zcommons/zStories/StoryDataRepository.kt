/*
 * Data-layer contract for stories: fetches and API calls return nothing and publish their results
 * as Resource values through the two MutableLiveData streams, while progress and collections are
 * saved and read through suspend calls.
 */
package com.zomato.android.zcommons.zStories

import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.zStories.data.ZStoriesCollectionData
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.android.zcommons.zStories.db.ZStoriesEntity
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

interface StoryDataRepository {
    fun getResponseLiveData(): MutableLiveData<Resource<ZStoriesResponseData>>
    suspend fun fetchStory(storyId: String)
    suspend fun saveStoryProgress(index: Int, storyId: String)
    suspend fun getStoryFromDb(storyId: String?): ZStoriesEntity?
    fun startScope(storyScope: kotlinx.coroutines.CoroutineScope)

    suspend fun saveCollection(collection: ZStoriesCollectionData)
    suspend fun loadStories(): Int

    fun getCollectionLiveData(): MutableLiveData<Resource<ZStoriesResponseData>>

    fun callApi(
            url: String?,
            params: Map<String, Any>?,
            automator: ApiCallActionData?,
    )

    /**
     * Makes the same request as callApi but tagged with an id, which matches the id parameter that
     * StoryRemoteDataSource requires.
     */
    fun callApiWithId(
            id: String,
            url: String?,
            params: Map<String, Any>?,
            automator: ApiCallActionData?,
    )
}
