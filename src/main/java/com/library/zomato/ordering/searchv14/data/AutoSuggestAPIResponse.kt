/*
 * Holds one parsed auto-suggest reply: result entities, count and paging fields, tab and filter
 * data, a footer and prefetch settings. Gson fills each annotated field by reflection, while query
 * is left for calling code to set.
 */
package com.library.zomato.ordering.searchv14.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.search.data.AutoCompleteAPIResponse
import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.zomato.android.zcommons.search.data.AutoSuggestFooterData
import com.zomato.android.zcommons.search.data.ResultPreFetchConfig
import com.zomato.android.zcommons.search.data.SearchTabData
import com.zomato.android.zcommons.search.data.Version

class AutoSuggestAPIResponse {
    @SerializedName("results")
    @Expose
    val entities : List<AutoSuggestData.TypeData>? = null

    @SerializedName("postback_params")
    @Expose
    val postBackParams : String? = null

    @SerializedName("result_count")
    @Expose
    val resultCount: Int? = null

    /**
     * Carries no serialization annotations and, unlike the other fields, is a var, so it can be
     * set after parsing.
     */
    var query: String? = null

    @SerializedName("autocomplete_info")
    @Expose
    val autoCompleteInfo : AutoCompleteAPIResponse? = null

    @SerializedName("results_footer_config")
    @Expose
    val footer : AutoSuggestFooterData? = null

    @SerializedName("tab_data")
    @Expose
    val tabData : SearchTabData? = null

    @SerializedName("version")
    @Expose
    val version: Version? = null

    @SerializedName("filter_info_card")
    @Expose
    val filterInfo: SearchData.FilterInfo? = null

    @SerializedName("prefetch_config")
    @Expose
    val preFetchConfig : ResultPreFetchConfig? = null

    /**
     * Stays false when the key is absent, because Gson builds this class through its no-arg
     * constructor; an explicit JSON null leaves it null.
     */
    @SerializedName("has_more")
    @Expose
    val hasMore: Boolean? = false
}
