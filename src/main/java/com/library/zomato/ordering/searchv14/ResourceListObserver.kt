/*
 * Applies a list-loading resource to the fragment's adapter, choosing the action from the resource
 * status and the view model's catalog request type. Search and auto-suggest requests use a
 * progress loader and may replace the whole list. Pagination-scroll requests only append items and
 * show a shimmer on error. A null resource or status changes nothing, and other request types only
 * get the loader finished on success.
 */
package com.library.zomato.ordering.searchv14

import com.application.zomato.R
import com.library.zomato.ordering.home.HomeLoadMoreViewHolder.PayloadLoadingView
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter.LoadMoreRequestState
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ResourceListObserver(private val fragment: AutoSuggestionV14Fragment) :
        Function1<Resource<out List<UniversalRvData>>?, Unit> {
    override fun invoke(resource: Resource<out List<UniversalRvData>>?) {
        when (resource?.status) {
            Resource.Status.ERROR -> {
                when (fragment.viewModel?.catalogRequestType) {
                    RequestType.SEARCH, RequestType.AUTO_SUGGEST -> {
                        // A failed search or auto-suggest is marked finished, not errored, so only
                        // pagination failures reach the error state with a shimmer payload.
                        fragment.adapter?.setLoadMoreState(LoadMoreRequestState.FINISHED)
                    }
                    RequestType.PAGINATION_SCROLL -> {
                        fragment.adapter?.setLoadMoreState(
                            LoadMoreRequestState.ERROR,
                            PayloadLoadingView.SHIMMER(),
                        )
                    }
                    else -> {}
                }
            }
            Resource.Status.SUCCESS -> {
                val addItems: List<UniversalRvData>? = resource?.data
                // The loader is finished for every request type before items are applied, even
                // when the data is null.
                fragment.adapter?.setLoadMoreState(LoadMoreRequestState.FINISHED)
                when (fragment.viewModel?.catalogRequestType) {
                    RequestType.SEARCH, RequestType.AUTO_SUGGEST -> {
                        if (addItems != null) {
                            // The current auto-suggest and blank-state lists are read to decide
                            // whether the results replace the list or follow those rows.
                            val autoSuggestData = fragment.viewModel?.getAutoSuggestDataProvider()?.value?.data
                            val blankDataProvider = fragment.viewModel?.blankStateDataProvider?.value?.data
                            // Replace the list only when neither auto-suggest nor blank-state data is present
                            if (ListUtils2.isEmpty(autoSuggestData) && ListUtils2.isEmpty(blankDataProvider)) {
                                // With both lists empty, the results become the entire list and
                                // any earlier rows are dropped.
                                fragment.adapter?.replaceItems(addItems)
                            } else {
                                // Otherwise the results go after the existing rows, and the
                                // decorations are invalidated so that separators are redrawn next
                                // to the new items.
                                fragment.adapter?.addItemsToEnd(addItems)
                                fragment.searchRecyclerView.invalidateItemDecorations()
                            }
                        }
                    }
                    RequestType.PAGINATION_SCROLL -> {
                        if (addItems != null) {
                            // Pagination pages are always appended, and a null page adds nothing.
                            fragment.adapter?.addItemsToEnd(addItems)
                        }
                    }
                    else -> {}
                }
            }
            Resource.Status.LOADING -> {
                when (fragment.viewModel?.catalogRequestType) {
                    RequestType.SEARCH, RequestType.AUTO_SUGGEST -> {
                        // In dark theme the progress bar gets a fixed night color; otherwise null
                        // is passed as the color.
                        val progressBarColor =
                            if (fragment.isDarkTheme())
                                ResourceUtils.getColor(R.color.sushi_night_100)
                            else null
                        fragment.adapter?.setLoadMoreState(LoadMoreRequestState.STARTED, PayloadLoadingView.PROGRESS(progressBarColor))
                    }
                    RequestType.PAGINATION_SCROLL -> {
                        // Pagination loading starts the loader without a payload view.
                        fragment.adapter?.setLoadMoreState(LoadMoreRequestState.STARTED)
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }
}
