/*
 * Finds the horizontal row of story tiles in a recycler adapter and updates it. That row is the
 * first HorizontalRvData whose item at index 0 is a V2ImageTextSnippetDataType17. The helpers can
 * replace the row's list or set a tile's loading status. onStoriesResult turns a network result
 * into a resource keyed by the tapped tile's id and passes it to handleStoryResponse.
 * handleStoryResponse builds piggyback data for every current story and opens the story screen at
 * the tapped tile's position. It then waits 400 ms and sets the tile to CLICKED or UNCLICKED.
 */
package com.zomato.android.zcommons.zStories

import android.content.Context
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.android.zcommons.zStories.data.ZStoryPiggybackData
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.getItemSafely
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.lib.data.OpenStoryClickActionData
import com.zomato.ui.lib.organisms.snippets.helper.StorySnippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView.Status.CLICKED
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView.Status.LOADING
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView.Status.LOADING_CLICKED
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView.Status.UNCLICKED
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.utils.ProgressiveImageProvider
import com.zomato.ui.lib.utils.rv.viewrenderer.ProgressiveImageStatusPayload
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay

object StoriesHelper {
    /**
     * A single mutable set held by this object, so every caller shares it; its elements are
     * untyped.
     */
    val storyIds = mutableSetOf<Any>()

    /**
     * Returns the list of the first row that matches; it returns null if the adapter is null or no
     * row matches. Only the first element is checked, so a row counts if it merely starts with a
     * story tile.
     */
    fun findStoryList(adapter: UniversalAdapter?): List<UniversalRvData>? {
        adapter?.items?.forEach { data ->
            if (data is HorizontalRvData) {
                if (data.horizontalListItems?.let { items -> getItemSafely(0, items) } is V2ImageTextSnippetDataType17) {
                    return data.horizontalListItems
                }
            }
        }

        return null
    }

    /**
     * Unlike findStoryList, this does not stop at the first match. Every matching row gets the
     * same newList reference and its own notifyItemChanged. A null newList stops that row from
     * matching later lookups.
     */
    fun replaceStoryList(
        adapter: UniversalAdapter?,
        newList: ArrayList<UniversalRvData>?
    ) {
        adapter?.items?.forEachIndexed { index, data ->
            if (data is HorizontalRvData) {
                if (data.horizontalListItems?.let { items -> getItemSafely(0, items) } is V2ImageTextSnippetDataType17) {
                    data.horizontalListItems = newList
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Updates top-level providers first. With performDiff true, the status travels only in the
     * payload and loadingState is not written here. With performDiff false, loadingState is
     * written and the item is rebound. A null id matches the first provider whose image data or id
     * is null.
     */
    fun updateStoryImageState(
        adapter: UniversalAdapter?,
        status: ProgressiveImageView.Status,
        id: String?,
        performDiff: Boolean
    ) {
        adapter?.items?.forEachIndexed { index, data ->
            if (data is ProgressiveImageProvider) {
                if (data.progressiveImageData?.id == id) {
                    if (performDiff) {
                        adapter.notifyItemChanged(index, ProgressiveImageStatusPayload(status))
                    } else {
                        data.progressiveImageData?.loadingState = status
                        adapter.updateItem(index, data)
                    }

                    // Leaves the whole function, so at most one item is updated per call.
                    return@updateStoryImageState

                }
            }

            // Also reached by providers whose id did not match, so nested story tiles are searched
            // as well.
            if (data is HorizontalRvData) {
                if (data.horizontalListItems?.let { items -> getItemSafely(0, items) } is V2ImageTextSnippetDataType17) {
                    data.horizontalListItems?.forEachIndexed { i, d ->
                        if ((d as? ProgressiveImageProvider)?.id == id) {
                            (d as? ProgressiveImageProvider)?.progressiveImageData?.loadingState = status
                            // The payload carries the child's position inside the row and the
                            // child itself, not the adapter position.
                            adapter.notifyItemChanged(index, HorizontalListVR.HorizontalVRPayload.ItemChangePayload(i, d))
                            return@updateStoryImageState
                        }

                    }
                }
            }

        }
    }

    /**
     * A SUCCESS with null data or a null provider makes the when yield null, so nothing happens
     * and the tile state is left as it is. ERROR and every other status, LOADING included, become
     * an error with no data. A null currentStoryData also skips handling.
     */
    suspend fun onStoriesResult(
        context: WeakReference<Context>,
        adapter: UniversalAdapter?,
        currentStoryData: List<StorySnippet>?,
        it: Resource<ZStoriesResponseData>,
        storyLoadingProvider: V2ImageTextSnippetDataType17?,
        source: String
    ) {
        when (it.status) {
            Resource.Status.SUCCESS -> {
                it.data?.let { data ->

                    storyLoadingProvider?.let {
                        // The pair's first value is the tapped tile's id, which later locates the
                        // tile and its index.
                        Resource.success(storyLoadingProvider.id to data)
                    }
                }
            }
            Resource.Status.ERROR -> {
                Resource.error<Pair<String?, ZStoriesResponseData>>()
            }
            else -> {
                Resource.error<Pair<String?, ZStoriesResponseData>>()
            }
        }?.let { resource ->
            currentStoryData?.let {
                handleStoryResponse(
                    context,
                    adapter,
                    it,
                    resource,
                    storyLoadingProvider,
                    source
                )
            }
        }
    }

    suspend fun handleStoryResponse(
        context: WeakReference<Context>,
        adapter: UniversalAdapter?,
        currentStoryData: List<StorySnippet>,
        it: Resource<Pair<String?, ZStoriesResponseData>>,
        storyLoadingProvider: V2ImageTextSnippetDataType17?,
        source: String
    ) {
        when (it.status) {
            Resource.Status.SUCCESS -> {
                val storyList = ArrayList<ZStoryPiggybackData>()

                // One entry per current story, in currentStoryData order. Action data is kept only
                // when it is OpenStoryClickActionData.
                currentStoryData.forEach { story ->
                    storyList.add(
                        ZStoryPiggybackData(
                            storyId = story.id,
                            apiCallActionData = story.clickAction?.actionData as? OpenStoryClickActionData,
                            postBackParams = (story.clickAction?.actionData as? OpenStoryClickActionData)?.postBody
                        )
                    )
                }

                // Each returned collection is attached to the first entry with the same story id.
                // Collections with no matching entry are dropped.
                it.data?.second?.storyCollections?.takeIf { list -> list.isNotEmpty() }?.let { storyCollectionList ->
                    storyCollectionList.forEach { storyCollection ->
                        storyList.find { story -> story.storyId == storyCollection.id }?.let { story ->
                            story.lockDownStoryData = storyCollection
                        }
                    }
                }

                // With no current stories, no screen opens and the tile's state is not reset.
                if (storyList.size > 0) {
                    var index = 0
                    var shouldOpen = false
                    // The labelled break leaves both loops at the first match. index is the tile's
                    // position in the row; for the third tile it is 2. That index becomes the
                    // start position in storyList.
                    label@ for (data in adapter?.items.orEmpty()) {
                        if (data is HorizontalRvData) {
                            if (data.horizontalListItems?.let { items -> getItemSafely(0, items) } is V2ImageTextSnippetDataType17) {
                                for ((i, d) in data.horizontalListItems.orEmpty().withIndex()) {
                                    if ((d as? V2ImageTextSnippetDataType17)?.id == it.data?.first) {
                                        shouldOpen = true
                                        index = i
                                        break@label
                                    }
                                }
                            }
                        }
                    }

                    if (shouldOpen) {
                        // If the context has been collected, no screen opens, but the tile state
                        // is still reset below.
                        context.get()?.run {
                            ZStoriesActivity.start(
                                this,
                                ZStoriesPiggybackWrapper(
                                    storyList,
                                    index
                                ),
                                source
                            )
                        }
                    }

                    // The reset happens only after this 400 ms suspension, which follows the start
                    // request.
                    delay(400)

                    // A provider in LOADING_CLICKED goes to CLICKED; any other state goes to
                    // UNCLICKED.
                    if (storyLoadingProvider?.progressiveImageData?.loadingState == LOADING_CLICKED) {
                        updateStoryImageState(
                            adapter,
                            CLICKED,
                            it.data?.first,
                            false
                        )
                    } else {
                        updateStoryImageState(
                            adapter,
                            UNCLICKED,
                            it.data?.first,
                            false
                        )
                    }
                }
            }
            // Errors built by onStoriesResult carry no data, so the id falls back to the
            // provider's id.
            Resource.Status.ERROR -> {
                if (storyLoadingProvider?.progressiveImageData?.loadingState == LOADING_CLICKED) {
                    updateStoryImageState(
                        adapter,
                        CLICKED,
                        it.data?.first ?: storyLoadingProvider?.id,
                        false
                    )
                } else {
                    updateStoryImageState(
                        adapter,
                        UNCLICKED,
                        it.data?.first ?: storyLoadingProvider?.id,
                        false
                    )
                }
            }
            // The id comes only from the resource's data, so a LOADING resource without data
            // passes a null id.
            Resource.Status.LOADING -> {
                updateStoryImageState(adapter, LOADING, it.data?.first, false)
            }
        }
    }
}
