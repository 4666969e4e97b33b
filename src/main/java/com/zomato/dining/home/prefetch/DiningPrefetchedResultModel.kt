/*
 * Holds one dining result tab, whether prefetched or fetched: its snippets, filters and search
 * response, ids used for tracking, and flags for validity and tracking. Every field is mutable and
 * has a default, so callers fill it in after construction.
 */
package com.zomato.dining.home.prefetch

import android.os.Parcelable
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.dining.search.data.DiningSearchAPIResponse
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

class DiningPrefetchedResultModel : Serializable {
    var resultId: String? = null
    var prefetchedAt: Long = 0
    var isValidNow: Boolean = true
    var results: ArrayList<SnippetResponseData> = arrayListOf()
    var filterInfo: SearchData.FilterInfo? = null
    var isPrefetchedResult: Boolean = false
    var resultUniqueId: String? = null
    var isTracked: Boolean = false
    var currentState: Parcelable? = null
    var appliedFilterList: MutableSet<String> = mutableSetOf()
    var searchResponse: DiningSearchAPIResponse? = null

}
