/*
 * Reacts to story events for HomeListFragment. mode 0 takes an EventMessage whose String data, if
 * present, becomes the only pending snippet id, and then reloads the initial data. Other modes
 * take a Resource that carries a story id and fetched story data. Loading and error states update
 * a snippet's progressive image. Success builds piggyback entries for the view model's stories,
 * opens ZStoriesActivity at the tapped story, and marks that story clicked shortly after. Each
 * non-null resource is also forwarded to the parent callback, whatever its status.
 */
package com.library.zomato.ordering.home

import androidx.lifecycle.Observer
import com.zomato.android.zcommons.zStories.ZStoriesActivity
import com.zomato.android.zcommons.zStories.ZStoriesPiggybackWrapper
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.android.zcommons.zStories.data.ZStoryPiggybackData
import com.zomato.commons.events.EventMessage
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.data.OpenStoryClickActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17

class HomeZStoriesObserver(
    val fragment: HomeListFragment,
    val mode: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                ((value as EventMessage).data as? String)?.let {
                    fragment.pendingSnippetIds = listOf(it)
                }
                // This runs whether or not the event carried a String id.
                fragment.loadInitialData()
            }
            else -> {
                val resource = value as Resource<Pair<String?, ZStoriesResponseData?>>?
                val id = resource?.data?.first
                when (resource?.status) {
                    Resource.Status.LOADING -> {
                        fragment.updateProgressiveImageStatus(status = ProgressiveImageView.Status.LOADING, snippetId = id)
                    }
                    Resource.Status.SUCCESS -> {
                        val piggyBags = ArrayList<ZStoryPiggybackData>().apply {
                            fragment.viewModel.zStories.forEach {
                                // Items that are not V2ImageTextSnippetDataType17 still get an
                                // entry with an empty storyId, so piggyBags keeps one entry per
                                // zStories item, in order.
                                add(ZStoryPiggybackData(storyId = (it as? V2ImageTextSnippetDataType17)?.id ?: "",
                                    postBackParams = ((it as? V2ImageTextSnippetDataType17)?.clickAction?.actionData as? OpenStoryClickActionData)?.postBody))
                            }
                        }
                        // Attach each fetched collection to the story with the same id
                        resource?.data?.second?.storyCollections?.takeIf { it.isNotEmpty() }?.forEach {
                            // Only the first entry with a matching id receives the collection. A
                            // collection with no matching entry is dropped.
                            piggyBags.firstOrNull { piggyBag -> piggyBag.storyId == it.id }?.lockDownStoryData = it
                        }
                        if (piggyBags.size > 0) {
                            val activity = fragment.activity
                            var storyPosition = 0
                            var positionFound = false
                            // Find the position of the requested story inside the first matching stories rail
                            fragment.adapter.items?.forEach { data ->
                                if (positionFound) {
                                    return@forEach
                                }
                                // A rail counts as a stories rail only when its first item is a
                                // V2ImageTextSnippetDataType17.
                                if (data is HorizontalRvData && data.horizontalListItems?.getOrNull(0) is V2ImageTextSnippetDataType17) {
                                    data.horizontalListItems?.forEachIndexed { index, universalRvData ->
                                        if ((universalRvData as? V2ImageTextSnippetDataType17)?.id == resource?.data?.first) {
                                            storyPosition = index
                                            positionFound = true
                                            // This label leaves the outer forEach lambda for the
                                            // current rail only. Later rails are skipped by the
                                            // positionFound check at the top of that lambda.
                                            return@forEach
                                        }
                                    }
                                }
                            }
                            if (!positionFound) {
                                storyPosition = 0
                            }
                            // If the story is not in any rail, the activity is not started, though
                            // the delayed clicked update below is still posted.
                            if (positionFound && activity != null && !activity.isFinishing && !activity.isDestroyed) {
                                ZStoriesActivity.start(activity,
                                    ZStoriesPiggybackWrapper(piggyBags, currentIndex = storyPosition), "Foodapp")
                            }
                            // This runs 200 ms later on the fragment's handler. If handler is
                            // null, the story is never marked clicked.
                            fragment.handler?.postDelayed({
                                resource?.data?.first?.let {
                                    fragment.viewModel.updateClickedStoryData(it, null)
                                    fragment.updateProgressiveImageStatus(status = ProgressiveImageView.Status.CLICKED, snippetId = it)
                                }
                            }, 200)
                        }
                    }
                    Resource.Status.ERROR -> {
                        // The error resource's own id is not used here. The view model's
                        // clickedZStoryId decides which snippet is reset to UNCLICKED.
                        fragment.updateProgressiveImageStatus(status = ProgressiveImageView.Status.UNCLICKED, snippetId = fragment.viewModel.clickedZStoryId)
                    }
                    else -> {
                    }
                }
                // The cast only retypes the pair's contents as non-null and checks nothing at this
                // point.
                resource?.let { fragment.getFromParent(HomeListFragment.HomeListCallback::class.java)?.onStoriesFetched(it as Resource<Pair<String, ZStoriesResponseData>>) }
            }
        }
    }
}
