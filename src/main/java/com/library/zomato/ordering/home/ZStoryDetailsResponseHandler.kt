/*
 * Maps a story-details resource onto LiveData that pairs the result with the story id the model
 * recorded as clicked. Success with data publishes the pair and saves the story collections.
 * Success without data and error both publish an error, and loading publishes loading. Each call
 * replaces the LiveData value.
 */
package com.library.zomato.ordering.home

import androidx.lifecycle.MediatorLiveData
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.commons.network.Resource

internal class ZStoryDetailsResponseHandler (
    private val zStoriesLiveData: MediatorLiveData<Resource<Pair<String, ZStoriesResponseData>>>,
    private val model: HomeListViewModel
) : (Resource<ZStoriesResponseData>) -> Unit {
    override fun invoke(resource: Resource<ZStoriesResponseData>) {
        // Assigning value uses LiveData's setValue, which must run on the main thread.
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                val data = resource.data
                if (data != null) {
                    zStoriesLiveData.value =
                        Resource.success(Pair(model.clickedZStoryId, data) as Pair<String, ZStoriesResponseData>)
                    // Saving happens after the value is set, so observers get the data before it
                    // is stored.
                    model.saveZStoryInDb(data.storyCollections)
                } else {
                    // A successful response with no body is reported as an error.
                    zStoriesLiveData.value =
                        Resource.error<Pair<String, ZStoriesResponseData>>()
                }
            }

            Resource.Status.LOADING -> {
                zStoriesLiveData.value =
                    Resource.loading<Pair<String, ZStoriesResponseData>>()
            }

            Resource.Status.ERROR -> {
                zStoriesLiveData.value =
                    Resource.error<Pair<String, ZStoriesResponseData>>()
            }
        }
    }
}
