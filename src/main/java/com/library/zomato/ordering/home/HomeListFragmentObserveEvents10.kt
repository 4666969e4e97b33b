/*
 * Observes the home feed resource and reacts by its status and by the view model's current request
 * type. ERROR shows the no-content overlay, a toast or a load-more error row, depending on the
 * request kind and tab state. SUCCESS hands the list to onDataReceived. LOADING clears or prepares
 * the list, switches overlay types or starts a load-more state. When a filter request reloads data
 * below the filter rail, LOADING replaces every row after the mixed-pills rail with four shimmer
 * cards, and a later LOAD_MORE error removes rows from the first shimmer card onward. Null
 * resources and any other status or request type do nothing.
 */
package com.library.zomato.ordering.home

import android.view.View
import android.widget.Toast
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.filters.utils.PillsListType
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.shimmers.ShimmerSnippetV2ResCardType11

class HomeListFragmentObserveEvents10(private val fragment: HomeListFragment): (Resource<List<UniversalRvData>>?) -> Unit {
    override fun invoke(resource: Resource<List<UniversalRvData>>?) {
        when(resource?.status){
            Resource.Status.ERROR -> {
                val errorMessage = resource?.message

                // The branch is chosen by the view model's request type, not by anything carried
                // in the resource.
                when(fragment.viewModel.getRequestType()) {

                    // The existing overlay data is changed in place and passed back; if
                    // homeNitroOverlay.data is null, the safe call yields null and setItem
                    // receives null.
                    RequestType.NORMAL, RequestType.INITIAL -> {
                        fragment.resetLoadingState()
                        fragment.homeNitroOverlay.setItem(fragment.homeNitroOverlay.data?.apply {
                            overlayType = 1
                            sizeType = 5
                            noContentViewData = fragment.buildNoContentViewData(errorMessage)
                        })
                    }

                    RequestType.FILTERS -> {
                        fragment.resetLoadingState()
                        // When the filter reloads data beneath the rail, the failure covers the
                        // page and a tap on the overlay retries through onRetryClicked. Otherwise
                        // the list stays and only the load-more row shows a filter error.
                        if (fragment.viewModel.currentFilterInfo?.reloadDataBelowFilterRail == true) {
                            fragment.homeNitroOverlay.setItem(fragment.homeNitroOverlay.data?.apply {
                                overlayType = 1
                                sizeType = 5
                                noContentViewData = fragment.buildNoContentViewData(errorMessage)
                            })
                            fragment.homeNitroOverlay.setOverlayClickInterface { fragment.onRetryClicked() }
                        } else {
                            fragment.adapter.setLoadMoreState(
                                UniversalAdapter.LoadMoreRequestState.ERROR,
                                HomeLoadMoreViewHolder.PayloadLoadingView.FILTER_ERROR(errorMessage)
                            )
                        }
                    }

                    RequestType.TAB_REFRESH -> {
                        // The decision is deferred with post, so it runs later on the UI thread;
                        // if overlayLottieView is null, the whole branch is skipped, with no
                        // overlay and no toast.
                        fragment.overlayLottieView?.post {
                            // With tabs inactive, or on the first tab, the error takes over the
                            // page. On other tabs the tab bar is shown again and a short toast
                            // carries the message instead.
                            if (!fragment.viewModel.isTabUiActive() || fragment.viewModel.isFirstTabSelected()) {
                                fragment.homeNitroOverlay.setItem(fragment.homeNitroOverlay.data?.apply {
                                    overlayType = 1
                                    sizeType = 5
                                    noContentViewData = fragment.buildNoContentViewData(errorMessage)
                                })
                            } else {
                                fragment.tabLayoutView?.visibility = View.VISIBLE
                                fragment.context?.let { context ->
                                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }

                    RequestType.PULL_TO_REFRESH -> {
                        fragment.hideLoader()
                        fragment.resetLoadingState()
                        // This is the same split as TAB_REFRESH, but the check runs at once and
                        // only the toast is posted.
                        if (fragment.viewModel.isTabUiActive() && !fragment.viewModel.isFirstTabSelected()) {
                            fragment.tabLayoutView?.visibility = View.VISIBLE
                            fragment.overlayLottieView?.post {
                                fragment.context?.let { context ->
                                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                                }
                            }
                        } else {
                            fragment.homeNitroOverlay.setItem(fragment.homeNitroOverlay.data?.apply {
                                overlayType = 1
                                sizeType = 5
                                noContentViewData = fragment.buildNoContentViewData(
                                    errorMessage
                                )
                            })
                        }
                    }

                    RequestType.LOAD_MORE -> {
                        if(fragment.viewModel.currentFilterInfo?.reloadDataBelowFilterRail == true) {
                            // Drop the shimmer cards that were added below the filter rail
                            var index = -1
                            var counter = 0
                            for(item in fragment.adapter.items) {
                                if(item is ShimmerSnippetV2ResCardType11) {
                                    index = counter
                                    break
                                }
                                counter++
                            }
                            val items = fragment.adapter.items
                            try {
                                if(index != -1){
                                    // subList is a view backed by items, so it is copied with
                                    // toList before removeAll changes items.
                                    val sublist = items.subList(index, items.size)
                                    items.removeAll(sublist.toList())
                                    fragment.adapter.notifyRangeChanged(index, fragment.adapter.itemCount)
                                }
                            }
                            catch (ioobe: Exception) {
                                ExceptionLogger.logException(ioobe)
                            }
                        }
                        // This runs for both filter-reload and plain load-more failures, after any
                        // shimmer cleanup.
                        fragment.adapter.setLoadMoreState(
                            UniversalAdapter.LoadMoreRequestState.ERROR,
                            errorMessage = errorMessage
                        )
                    }

                    else -> {
                    }
                }
            }

            // Success is handled the same way for every request type; onDataReceived decides what
            // to do with the list.
            Resource.Status.SUCCESS -> fragment.onDataReceived(resource?.data!!)

            Resource.Status.LOADING -> {

                when (fragment.viewModel.getRequestType()) {

                    // A full reload empties both the bottom button list and the main list and
                    // resets the collapsing header's translation. Only then does it set the
                    // shimmer phrases and switch the overlay type.
                    RequestType.NORMAL, RequestType.INITIAL -> {
                        fragment.hideLoader()
                        (fragment.bottomButton?.adapter as? UniversalAdapter)?.clearItems()
                        fragment.adapter.clearItems()
                        fragment.expandCollapseLayout?.resetTranslation()
                        fragment.homeNitroOverlay.data?.shimmerPhrasesArray =
                            fragment.shimmerPhrasesArray

                        fragment.homeNitroOverlay.overlayType = 3
                    }

                    // Pull to refresh only changes the overlay type, and the current list stays on
                    // screen.
                    RequestType.PULL_TO_REFRESH ->  fragment.homeNitroOverlay.overlayType = 0

                    // The lists are cleared as in a full reload, but the loading overlay is set on
                    // tabOverlay rather than on homeNitroOverlay.
                    RequestType.TAB_REFRESH -> {
                        fragment.hideLoader()
                        (fragment.bottomButton?.adapter as? UniversalAdapter)?.clearItems()
                        fragment.adapter.clearItems()
                        fragment.tabOverlay?.overlayType = 3
                    }

                    RequestType.LOAD_MORE -> {
                        fragment.hideLoader()
                        fragment.adapter.setLoadMoreState(
                            UniversalAdapter.LoadMoreRequestState.STARTED
                        )
                    }

                    RequestType.FILTERS -> {
                        fragment.hideLoader()
                        fragment.expandCollapseLayout?.resetTranslation()
                        if(fragment.viewModel.currentFilterInfo?.reloadDataBelowFilterRail == true) {
                            // This finds the first HorizontalListContainer whose listType is
                            // MIXED_PILLS; filterRailIndex stays -1 when no such rail exists.
                            var filterRailIndex = -1
                            var currIndex = 0
                            while(currIndex < fragment.adapter.items.size) {
                                val item = fragment.adapter.items[currIndex]
                                if (item is HorizontalListContainer && item.listType == PillsListType.MIXED_PILLS.name) {
                                    filterRailIndex = currIndex
                                    break
                                }
                                currIndex++
                            }

                            if(fragment.shouldScrollToTop()) {
                                fragment.recyclerView?.scrollToPosition(filterRailIndex)
                            }
                            // After this step filterRailIndex is the first row below the rail. For
                            // example, a rail at 3 gives 4, and with no rail -1 becomes 0, so the
                            // whole list is replaced.
                            filterRailIndex++

                            // Replace everything below the filter rail with shimmer cards
                            val items = fragment.adapter.items
                            try {
                                // The rows from below the rail to the end are copied and removed,
                                // then four shimmer cards are appended. A list of 10 with the rail
                                // at 3 ends as the 4 kept rows plus 4 shimmers.
                                val subList = items.subList(filterRailIndex,fragment.adapter.itemCount)
                                items.removeAll(subList.toList())

                                val dummyList = arrayListOf<UniversalRvData>()
                                repeat(4) {
                                    dummyList.add(ShimmerSnippetV2ResCardType11())
                                }
                                items.addAll(dummyList)
                                fragment.adapter.notifyRangeChanged(filterRailIndex, fragment.adapter.itemCount - filterRailIndex - 1)
                            }
                            catch (ioobe: Exception) {
                                // If the replacement throws, the failure is logged and the
                                // load-more row shows a shimmer instead, as in the path that does
                                // not reload.
                                ExceptionLogger.logException(ioobe)
                                fragment.adapter.setLoadMoreState(
                                    UniversalAdapter.LoadMoreRequestState.STARTED,
                                    HomeLoadMoreViewHolder.PayloadLoadingView.SHIMMER()
                                )
                            }
                        } else {
                            // Without reloading below the rail, the list is kept and only the
                            // load-more row shows a shimmer.
                            fragment.adapter.setLoadMoreState(
                                UniversalAdapter.LoadMoreRequestState.STARTED,
                                HomeLoadMoreViewHolder.PayloadLoadingView.SHIMMER()
                            )
                        }
                    }

                    else -> {
                    }
                }
            }

            else -> {
            }
        }
    }
}
