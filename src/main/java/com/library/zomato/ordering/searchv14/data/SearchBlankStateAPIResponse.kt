package com.library.zomato.ordering.searchv14.data

import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.search.data.ResultPreFetchConfig
import com.zomato.android.zcommons.search.data.SearchTabData

/**
 * What the search page shows before anything is typed: its snippets, tabs and filter rail. Every
 * field is nullable because Gson leaves absent keys null.
 */
class SearchBlankStateAPIResponse {
    @SerializedName("results")
    @Expose
    val results: List<AutoSuggestData.TypeData>? = null

    @SerializedName("tab_data")
    @Expose
    val tabData: SearchTabData? = null

    @SerializedName("filter_info")
    @Expose
    val filterInfo: SearchData.FilterInfo? = null

    @SerializedName("prefetch_config")
    @Expose
    val prefetchConfig: ResultPreFetchConfig? = null

    /**
     * Null counts as showing the aerobar.
     */
    @SerializedName("should_hide_aerobar")
    @Expose
    val shouldHideAerobar: Boolean? = null
}
