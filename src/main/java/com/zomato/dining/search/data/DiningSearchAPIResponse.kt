package com.zomato.dining.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.search.data.SearchTabData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.tooltip.ToolTipData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * One page of dining search results with the tabs, filters and paging data sent with it. It
 * carries its own tracking data, sent as the page's impression. Every field is nullable because
 * Gson leaves absent keys null.
 */
class DiningSearchAPIResponse : BaseTrackingData() {

    @SerializedName("results")
    @Expose
    val results: List<SnippetResponseData>? = null

    @SerializedName("tooltips")
    @Expose
    val tooltips: List<ToolTipData>? = null

    @SerializedName("filter_info")
    @Expose
    val filterInfo: SearchData.FilterInfo? = null

    @SerializedName("tab_data")
    @Expose
    val tabData: SearchTabData? = null

    /**
     * One entry per tab row, for pages with more than one row of tabs.
     */
    @SerializedName("tabs_data")
    @Expose
    val tabsData: List<SearchTabData?>? = null

    /**
     * Text shown when the page holds only an error snippet.
     */
    @SerializedName("error_message")
    @Expose
    val errorMessage: TextData? = null

    @SerializedName("previous_search_params")
    @Expose
    val previousSearchParams: String? = null

    @SerializedName("previous_search_params_v2")
    @Expose
    val previousSearchParamsV2: String? = null
}
