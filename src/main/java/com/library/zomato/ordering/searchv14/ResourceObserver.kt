/*
 * Routes each LiveData emission by an integer kind. Kind 0 casts the target to
 * AutoSuggestionV14Fragment and updates its auto-suggest view, overlay and adapter from a
 * Resource's status. Every other kind treats the target as a function and passes the value
 * through. In kind 0 the status picks the phase, and the view model's autoSuggestionRequestType,
 * read fresh on each emission, picks what the adapter does. The observer keeps no state between
 * emissions.
 */
package com.library.zomato.ordering.searchv14

import androidx.lifecycle.Observer
import com.library.zomato.ordering.home.HomeLoadMoreViewHolder
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Kind 0 observes auto-suggestion results on an [AutoSuggestionV14Fragment];
 * any other kind forwards the value to the callback held in [target].
 */
class ResourceObserver(val target: Any, val kind: Int) : Observer<Any?> {
    /**
     * The generic casts below are unchecked because of type erasure, so only the raw Resource or
     * function type is verified when cast, not the element or parameter types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(it: Any?) {
        // For any nonzero kind the target must be a (Any?) -> Unit, and the value, null included,
        // is passed to it unchanged.
        when (kind) {
            0 -> (target as AutoSuggestionV14Fragment).apply {
                // A null emission gives a null status, which reaches the final else branch and
                // changes nothing.
                val resource = it as Resource<List<UniversalRvData>>?
                val requestType = viewModel?.autoSuggestionRequestType

                when (resource?.status) {
                    Resource.Status.SUCCESS -> {
                        autoSuggestView?.setSearchEnabled(false)
                        nitroOverlay?.overlayType = 0
                        // Load-more state is marked FINISHED for every successful emission,
                        // whatever the request type, before any items are applied.
                        adapter?.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
                        searchRecyclerView.layoutAnimation = null
                        when (requestType) {
                            RequestType.REFRESH_REQUEST -> {
                                resource?.data?.apply {
                                    adapter?.replaceItems(this)
                                    // The size check guards the index: an empty refresh result
                                    // still goes to replaceItems but skips updateRecyclerPadding,
                                    // which reads only the first item.
                                    if (this.size > 0) {
                                        updateRecyclerPadding(this[0])
                                    }
                                }
                            }

                            RequestType.LOAD_MORE_REQUEST -> {
                                resource?.data?.apply {
                                    // Load more appends to the existing items and does not call
                                    // updateRecyclerPadding.
                                    adapter?.addItemsToEnd(this)
                                }
                            }
                            else -> {}
                        }
                    }
                    Resource.Status.LOADING -> {
                        autoSuggestView?.setSearchEnabled(true)
                        when (requestType) {
                            RequestType.REFRESH_REQUEST -> {
                                // Elvis binds tighter than >, so a null adapter reads as 0 and
                                // nothing is cleared; with 5 items present the adapter is cleared
                                // while the refresh loads.
                                if (adapter?.itemCount ?: 0 > 0) {
                                    adapter?.clearItems()
                                }
                            }

                            RequestType.LOAD_MORE_REQUEST ->
                                adapter?.setLoadMoreState(
                                    UniversalAdapter.LoadMoreRequestState.STARTED,
                                )

                            // Filter loading uses the same STARTED state as load more but adds a
                            // PROGRESS payload.
                            RequestType.FILTER_REQUEST ->
                                adapter?.setLoadMoreState(
                                    UniversalAdapter.LoadMoreRequestState.STARTED,
                                    HomeLoadMoreViewHolder.PayloadLoadingView.PROGRESS(),
                                )
                            else -> {}
                        }
                    }

                    Resource.Status.ERROR -> {
                        autoSuggestView?.setSearchEnabled(false)
                        when (requestType) {
                            RequestType.REFRESH_REQUEST -> {
                                // A failed refresh calls setRefreshing(false) and leaves the
                                // adapter's items untouched.
                                setRefreshing(false)
                            }

                            RequestType.LOAD_MORE_REQUEST ->
                                adapter?.setLoadMoreState(
                                    UniversalAdapter.LoadMoreRequestState.ERROR,
                                )

                            // Filter errors add a FILTER_ERROR payload to the ERROR state, which
                            // plain load-more errors do not carry.
                            RequestType.FILTER_REQUEST ->
                                adapter?.setLoadMoreState(
                                    UniversalAdapter.LoadMoreRequestState.ERROR,
                                    HomeLoadMoreViewHolder.PayloadLoadingView.FILTER_ERROR(),
                                )
                            else -> {}
                        }
                    }
                    else -> {}
                }
            }

            else -> (target as (Any?) -> Unit).invoke(it)
        }
    }
}
