package com.library.zomato.ordering.searchv14.data

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.data.SearchTrackingHelperData
import com.zomato.android.zcommons.search.data.LocationHeaderPillData
import com.zomato.android.zcommons.search.data.SearchTabData
import com.zomato.android.zcommons.tabbed.data.SearchBarTopData
import com.zomato.android.zcommons.tabbed.data.SearchHeaderData
import com.zomato.android.zcommons.tabbed.data.TabFloatingViewData
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.tooltip.ToolTipData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.data.action.BlockerItemData

/**
 * One page of search (and home feed) results with the header, filter and paging data sent with
 * it. It carries its own tracking data, sent as the page's impression. Every field is nullable
 * because Gson leaves absent keys null.
 */
class SearchAPIResponse : BaseTrackingData() {

    @SerializedName("results")
    @Expose
    val results: List<SnippetResponseData>? = null

    @SerializedName("snippets")
    @Expose
    val snippets: List<SnippetResponseData>? = null

    @SerializedName("tooltips")
    @Expose
    val tooltips: List<ToolTipData>? = null

    @SerializedName("search_id")
    @Expose
    val searchID: String? = null

    @SerializedName("has_more")
    @Expose
    val hasMore: Boolean? = null

    @SerializedName("search_bar_data")
    @Expose
    val searchBarData: SearchBarData? = null

    @SerializedName("search_bar_top_data")
    @Expose
    val searchBarTopData: SearchBarTopData? = null

    @SerializedName("header_snippets")
    @Expose
    val headerSnippets: SearchHeaderData? = null

    @SerializedName("top_data")
    @Expose
    val topData: LocationHeaderPillData? = null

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

    @SerializedName("footer_data")
    @Expose
    val footerData: SnippetResponseData? = null

    @SerializedName("scroll_to_top_config")
    @Expose
    val scrollToTopConfig: ScrollToTopConfig? = null

    @SerializedName("tab_floating_view_data")
    @Expose
    val tabFloatingViewData: TabFloatingViewData? = null

    @SerializedName("enable_autocomplete_on_as")
    @Expose
    val enableAutoCompleteOnAS: Boolean? = null

    @SerializedName("search_tracking_helper_data")
    @Expose
    val searchTrackingHelperData: SearchTrackingHelperData? = null

    /**
     * Next page index of each horizontal rail that can load more, keyed by snippet id.
     */
    @SerializedName("snippet_list_next_page_index_map")
    @Expose
    val snippetListNextPageIndexMap: HashMap<String, String>? = null

    @SerializedName("set_params_v2")
    @Expose
    val setParamsV2: JsonObject? = null

    @SerializedName("post_body_params")
    @Expose
    val postBodyParams: String? = null

    @SerializedName("postback_params")
    @Expose
    val postBackParams: String? = null

    @SerializedName("postback_params_v2")
    @Expose
    val postBackParamsV2: String? = null

    @SerializedName("previous_search_params")
    @Expose
    val previousSearchParams: String? = null

    @SerializedName("previous_search_params_v2")
    @Expose
    val previousSearchParamsV2: String? = null

    @SerializedName("page_config")
    @Expose
    val pageConfig: PageConfig? = null

    /**
     * Index of the page to ask for next when more results are loaded.
     */
    @SerializedName("page_index")
    @Expose
    val page_index: Int? = null

    @SerializedName("blocker_items")
    @Expose
    val blockerItems: List<BlockerItemData>? = null

    @SerializedName("error_message")
    @Expose
    val errorMessage: TextData? = null
}
