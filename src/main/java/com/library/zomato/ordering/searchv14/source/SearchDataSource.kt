/*
 * Declares the search data operations a caller can run: cache reads and clearing, request
 * cancellation, and fetches for auto-suggest, autocomplete and blank state. Fetch results come
 * back through the passed listener rather than a return value.
 */
package com.library.zomato.ordering.searchv14.source

import com.library.zomato.ordering.searchv14.data.AutoSuggestAPIResponse
import com.library.zomato.ordering.searchv14.data.SearchBlankStateAPIResponse
import com.library.zomato.ordering.searchv14.viewmodels.AutoSuggestViewModel.AutoSuggestListener
import com.library.zomato.ordering.searchv14.viewmodels.AutoCompleteViewModel.AutoCompleteListener
import com.zomato.android.zcommons.search.data.BaseAPIData
import com.zomato.commons.network.ResourceCallback

interface SearchDataSource {

    fun cancelRequests()

    fun getCachedBlankState(): SearchBlankStateAPIResponse?

    fun clearCache()
    fun clearSearchCache()
    fun fetchAutoSuggest(queryText: String?, params: HashMap<String, Any?>?, listener: AutoSuggestListener?)
    fun fetchAutoComplete(text: String, params: Map<String, Any?>?, listener: AutoCompleteListener?, apiData: BaseAPIData?)
    /**
     * The in-projected callback accepts a listener typed with the response or with any supertype
     * of it.
     */
    fun fetchBlankState(params: Map<String, Any?>?, listener: ResourceCallback<in SearchBlankStateAPIResponse>?, apiData: BaseAPIData?)
    fun fetchAutoSuggestWithFlag(text: String, showTitle: Boolean?, params: Map<String, Any?>?, listener: ResourceCallback<in AutoSuggestAPIResponse>?, apiData: BaseAPIData?)
}
