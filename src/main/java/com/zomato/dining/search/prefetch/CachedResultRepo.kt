/*
 * Contract for tracking the selected search tab, its applied filter keys and its saved Parcelable
 * state against prefetched results; BaseDiningSearchCachedResultRepoImpl implements it through the
 * prefetch helper.
 */
package com.zomato.dining.search.prefetch

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.dining.home.prefetch.DiningPrefetchedResultModel

interface CachedResultRepo {

    fun getPrefetchedResult(): DiningPrefetchedResultModel?

    fun updateRequestState(requestType: RequestType, newValue: String?, newRequestId: String?)

    fun applyFilters(appliedKeys: Set<String>)

    /**
     * The shown implementation compares, ignoring case, with the value last stored for that
     * request id.
     */
    fun matchesTabValue(newValue: String?, requestId: String?): Boolean

    fun getCurrentId(): String?

    fun setFilteredMode(filteredMode: Boolean?)

    /**
     * Returns the last request id and value passed to updateRequestState, or null before any call.
     */
    fun getRequestPair(): Pair<String?, String?>?

    fun getAppliedFiltersMap(): HashMap<String, MutableSet<String>>

    fun removeFilters(removedKeys: Set<String>)

    fun getPreviousValues(): HashMap<String?, String?>

    fun isPrefetchAvailable(): Boolean

    fun getSavedState(): Parcelable?

    fun setCurrentId(tabId: String?)

    fun getResultLiveData(): MutableLiveData<DiningPrefetchedResultModel?>

    fun setCacheEnabled(enabled: Boolean?)

    fun getRequestValues(): HashMap<String?, String?>

    fun setSavedState(state: Parcelable?)
}
