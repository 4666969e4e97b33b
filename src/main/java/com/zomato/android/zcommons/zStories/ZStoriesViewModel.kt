/*
 * Turns the repository's LiveData into UI-facing state for a story viewer. storyLiveData watches
 * the collection stream, picks the collection matching collectionId, preloads its story images and
 * publishes it as a ZStoryTypePiggybackData. vibesLiveData passes the whole response through.
 * initPiggybackLoad should run before the response arrives, because the collection is chosen by
 * reading collectionId at the moment each emission is handled. Both mediators map loading and
 * error states and turn a success without usable data into an error.
 */
package com.zomato.android.zcommons.zStories

import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitViewModel
import com.zomato.android.zcommons.zStories.data.ZStoriesCollectionData
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.android.zcommons.zStories.data.ZStoryPiggybackData
import com.zomato.android.zcommons.zStories.data.ZStoryType2Data
import com.zomato.android.zcommons.zStories.data.ZStoryType3Data
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.zimageloader.ZImageLoader
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import kotlinx.coroutines.launch

class ZStoriesViewModel(
    val repository: StoryDataRepository,
    private val piggybackData: ZStoryPiggybackData?
) : BaseCommonsKitViewModel() {

    /**
     * Stays null until initPiggybackLoad sets it. When it is null, only a collection whose own id
     * is null can match. An empty string makes the first collection in the response match.
     */
    private var collectionId: String? = null
    val storyLiveData = MediatorLiveData<Resource<ZStoryTypePiggybackData>>()
    val vibesLiveData = MediatorLiveData<Resource<ZStoriesResponseData>>()

    /**
     * Handing the repository viewModelScope ties its work to this ViewModel's lifetime, so that
     * work is cancelled when the ViewModel is cleared.
     */
    init {
        repository.startScope(viewModelScope)

        storyLiveData.addSource(repository.getCollectionLiveData(), {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    // Stays false when the response has no data, no collection matches, or the
                    // matching collection has no stories. Any of these falls through to the error
                    // published below.
                    var handled = false
                    it.data?.let { storiesResponse ->
                        val collection = storiesResponse?.storyCollections?.firstOrNull { collection ->
                            collection.id == collectionId || collectionId?.isEmpty() == true
                        }

                        collection?.let {
                            // The elvis binds tighter than the comparison, so a null stories list
                            // counts as size 0 and is treated as empty.
                            if (it.stories?.size ?: 0 > 0) {

                                it.stories?.let { stories ->
                                    for (story in stories) {
                                        // Each story's images are preloaded before the story list
                                        // is published. Only type 2 and type 3 page data have
                                        // images fetched, and other types are skipped.
                                        val data = story.storyPageData
                                        when (data) {
                                            is ZStoryType2Data -> {
                                                if (!TextUtils.isEmpty(data?.image?.url)) {
                                                    ZImageLoader.preloadImage(data?.image?.url, 7, ImageView.ScaleType.FIT_CENTER, null)
                                                    val actionData = data?.bottomContainer?.clickAction?.actionData
                                                    // Reads image_url only from a DeeplinkActionData
                                                    // with a non-empty url. For example, a url ending in
                                                    // ?image_url=abc yields abc. Any other action gives
                                                    // null, and the second preload is skipped.
                                                    val qsParam = if (actionData is DeeplinkActionData && !TextUtils.isEmpty(actionData.url)) Uri.parse(
                                                        actionData.url
                                                    )?.getQueryParameter(
                                                        "image_url"
                                                    ) else null
                                                    // Also preload the image referenced by the deeplink's image_url query parameter
                                                    if (!TextUtils.isEmpty(qsParam)) {
                                                        val url = (data?.bottomContainer?.clickAction?.actionData as? DeeplinkActionData)?.url
                                                        ZImageLoader.preloadImage(
                                                            if (!TextUtils.isEmpty(url)) Uri.parse(url)?.getQueryParameter("image_url") else null,
                                                            7,
                                                            ImageView.ScaleType.FIT_CENTER,
                                                            null
                                                        )
                                                    }
                                                }
                                            }

                                            is ZStoryType3Data -> {
                                                // Only media whose data is an ImageData with a url
                                                // is preloaded. Any other kind of media is left
                                                // alone.
                                                if ((data.media?.mediaData as? ImageData)?.url != null) {
                                                    ZImageLoader.preloadImage((data.media?.mediaData as? ImageData)?.url, 7, ImageView.ScaleType.FIT_CENTER, null)
                                                }
                                            }

                                            else -> {

                                            }
                                        }
                                    }
                                }

                                // A null collection id becomes an empty string, and a null
                                // disableAutoDismiss becomes false. The collection itself is
                                // passed as the trackingDataProvider.
                                storyLiveData.value = Resource.success(
                                    ZStoryTypePiggybackData(
                                        it.id ?: "",
                                        it.stories,
                                        disableAutoDismiss = it.disableAutoDismiss == true,
                                        progressBgColor = storiesResponse?.progressBgColor,
                                        progressColor = storiesResponse?.progressColor,
                                        activeIndex = it?.activeIndex,
                                        trackingDataProvider = it,
                                        shouldShowAnimationSettings = storiesResponse?.shouldShowAnimationSettings,
                                        topContainer = it.topContainer,
                                        shouldUseCommonStory = it.shouldUseCommonStory
                                    )
                                )
                                handled = true
                            }
                        }
                    }

                    // Uses the resource's own message if it has one, and otherwise the localized
                    // no-data string.
                    if (!handled) {
                        storyLiveData.value = Resource.error(
                            it?.message
                                ?: ResourceUtils.getString(R.string.story_no_data_available)
                        )
                    }
                }
                // Forwards the repository's message, which may be null, without a fallback string.
                Resource.Status.ERROR -> storyLiveData.value = Resource.error(it?.message)
                Resource.Status.LOADING -> {
                    // Any status other than success, error or loading leaves the current value
                    // unchanged.
                    storyLiveData.value = Resource.loading()
                }
                else -> {}
            }

        })

        // Unlike the story stream, this passes the response through as a whole, with no collection
        // filtering or preloading.
        vibesLiveData.addSource(repository.getResponseLiveData(), {
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    it.data?.let { response ->
                        vibesLiveData.value = Resource.success(response)

                    } ?: run {
                        // A success that carries no data is reported as an error so observers
                        // never receive a success with null data.
                        vibesLiveData.value = Resource.error(
                            it?.message
                                ?: ResourceUtils.getString(R.string.story_no_data_available)
                        )
                    }
                }
                Resource.Status.ERROR -> vibesLiveData.value = Resource.error(it?.message)
                Resource.Status.LOADING -> {
                    vibesLiveData.value = Resource.loading()
                }
                else -> {}
            }

        })
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Asks for the collection whose id is storyId; storyLiveData then picks that collection out of
     * the response.
     */
    fun initPiggybackLoad(
        storyId: String,
        postbackParams: String?,
        deeplinkParams: Map<String, Any?>?,
        apiCallActionData: ApiCallActionData?
    ) {
        // Set before the call so that the collection observer filters by this id when the response
        // is emitted.
        collectionId = storyId
        // The cast to a map with non-null values cannot be checked at runtime because generic
        // types are erased, and the suppression silences the compiler's warning about it.
        @Suppress("UNCHECKED_CAST")
        repository.callApiWithId(storyId, postbackParams, deeplinkParams as Map<String, Any>?, apiCallActionData)
    }

    /**
     * The save runs in viewModelScope, so it is cancelled if the ViewModel is cleared first. No
     * result or error from it is published to any LiveData.
     */
    fun saveStoryInDb(story: ZStoriesCollectionData) {
        viewModelScope.launch {
            repository.saveCollection(story)
        }
    }

}
