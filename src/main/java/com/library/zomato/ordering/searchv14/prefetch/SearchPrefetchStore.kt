/*
 * Contract for keeping one prefetched search result alive between requests, together with the
 * state a screen needs to resume it: the scroll position, loading and refreshing flags, the
 * selected tab, applied and selected filter ids, the last request id and the request params.
 */
package com.library.zomato.ordering.searchv14.prefetch

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.home.prefetch.HomeListPrefetchHelper
import com.library.zomato.ordering.home.prefetch.PrefetchedResultModel
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.zomato.android.zcommons.baseClasses.RequestType
import kotlinx.coroutines.CoroutineScope

interface SearchPrefetchStore {

    fun isPrefetchAvailable(): Boolean
    fun getPrefetchedResult(): PrefetchedResultModel?
    fun getSavedScrollState(): Parcelable?
    fun getPrefetchHelper(): HomeListPrefetchHelper
    fun setSavedScrollState(scrollState: Parcelable?)
    fun setLoading(isLoading: Boolean?)
    fun setRefreshing(isRefreshing: Boolean?)
    fun storeResult(scope: CoroutineScope?, response: SearchAPIResponse, requestType: RequestType?)
    fun setHelperListener(listener: HomeListPrefetchHelper.PrefetchListener?)
    /**
     * Returned as MutableLiveData, so any holder of the store can post values as well as observe
     * them.
     */
    fun getPrefetchLiveData(): MutableLiveData<PrefetchedResultModel>
    fun clearPrefetch()
    fun prefetchTab(requestType: RequestType, newQuery: String?, inputVoiceId: String?)
    fun shouldPrefetch(currentRequestType: RequestType?): Boolean
    fun setSelectedTab(tabId: String?,isLoading: Boolean)
    fun reset()
    fun setLastRequestId(id: String?)
    fun getLastRequestId(): String?
    fun isSameRequest(other: String?, inputVoiceId: String?): Boolean
    fun setAppliedFilterIds(appliedFilterIds: Set<String>)
    /**
     * The values are nullable, so a filter key may map to null instead of to an empty set.
     */
    fun getFilterSelections(): HashMap<String, MutableSet<String>?>
    fun setSelectedFilterIds(selectedFilterIds: Set<String>)
    fun getSelectedTabId(): String
    fun getAdditionalParams(): HashMap<String?, String?>
    fun getRequestParams(): HashMap<String?, String?>
    fun getCurrentLocationPair(): Pair<String?, String?>?
}
