package com.library.zomato.ordering.home.prefetch

import android.os.Parcelable
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * A tab's result kept by the prefetch helper: the last response with all snippets loaded so far,
 * its filters, and when and for which request it was stored. A result stops being served once it
 * is no longer valid or its time to live has passed since prefetchedAt.
 */
class PrefetchedResultModel {
    var searchResponse: SearchAPIResponse? = null
    var storiesResponse: ZStoriesResponseData? = null
    var results: ArrayList<SnippetResponseData>? = null
    var filterInfo: SearchData.FilterInfo? = null
    var appliedFilterList: MutableSet<String>? = null
    var resultId: String? = null
    var resultUniqueId: String? = null
    var isPrefetchedResult: Boolean = false
    var isValidNow: Boolean = false
    var prefetchedAt: Long = 0L

    /** Set once the "pre_loaded_viewed" event has been sent for this result. */
    var isTracked: Boolean = false

    /**
     * Scroll state of the list showing this result, restored when the tab is shown again.
     */
    var currentState: Parcelable? = null
}
