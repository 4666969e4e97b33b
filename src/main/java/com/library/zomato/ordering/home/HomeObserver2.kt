/*
 * Reacts to event messages for a HomeListFragment. With id 0 it reloads the fragment's initial
 * data when the message carries refresh data for the "search" page. Any other id reorders the
 * story line using watched story ids kept in preferences. Watched items are marked clicked and
 * moved to the end of the fragment's type17 list, and the reordered stories are then pushed back
 * to the fragment. Exceptions thrown while reordering are caught and logged.
 */
package com.library.zomato.ordering.home

import androidx.lifecycle.Observer
import com.zomato.android.zcommons.referralScratchCard.RefreshPageData
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import java.util.LinkedList

class HomeObserver2 (val targetObject: HomeListFragment, val id: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (id) {
            0 -> {
                // The cast is unchecked and sits outside any try, so a value that is not an
                // EventMessage throws here.
                val value2 = value as EventMessage
                val refreshPageData: RefreshPageData? = value2.data as? RefreshPageData
                if (refreshPageData?.page == "search") {
                    HomeListFragment.loadInitialData(targetObject)
                }
            }
            else -> {
                // This cast is also outside the try below, so a wrong type is not caught by it.
                value as EventMessage
                try {
                    targetObject.run {
                        val _type17Items = type17Items as? ArrayList<V2ImageTextSnippetDataType17>
                        val watchedStoryIds = BasePreferencesManager.getString("watched_stories_catch", "")
                        // With no stored ids, nothing is reordered and the fragment is not
                        // updated.
                        if (!watchedStoryIds.isEmpty()) {
                            val watchedStories = ArrayList<String>()
                            // Stored ids are joined by '#', so "a#b" splits into ["a", "b"].
                            watchedStories.addAll(watchedStoryIds.split("#"))
                            val newOrderedStories = LinkedList<V2ImageTextSnippetDataType17>()
                            viewModel.swapAndUpdateZStoryLine(
                                newOrderedStories,
                                watchedStoryIds,
                                viewModel.zStories
                            )
                            // The list is cleared and refilled in place rather than reassigned, so
                            // any holder of the same zStories reference sees the new order.
                            viewModel.zStories.removeAll(viewModel.zStories)
                            viewModel.zStories.addAll(newOrderedStories)
                            // Watched stories are marked as clicked and moved to the end of the list
                            watchedStories
                                .takeIf { it.size>0 }
                                ?.forEach {
                                    _type17Items?.firstOrNull { item-> item.id == it }?.let { item->
                                        item.progressiveImageData?.loadingState = ProgressiveImageView.Status.CLICKED
                                        // Removing and then appending at size moves the item to
                                        // the end. For ids a, b, c with "a" watched, the list
                                        // becomes b, c, a.
                                        _type17Items.remove(item)
                                        _type17Items.add(_type17Items.size, item)

                                    }
                                }
                            // The fragment is updated with the view model's reordered stories, not
                            // with _type17Items.
                            updateType17Items(newOrderedStories)
                        }
                    }
                } catch (iie: Exception) {
                    ExceptionLogger.logException(iie.cause)
                }
            }
        }
    }
}
