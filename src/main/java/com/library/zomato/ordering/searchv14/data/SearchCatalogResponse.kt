package com.library.zomato.ordering.searchv14.data

import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One page of the search catalogue shown under the auto-suggestions, with the postback params and
 * load-more key for the next page.
 */
class SearchCatalogResponse : Serializable {

    @SerializedName("results")
    @Expose
    val results: List<AutoSuggestData.TypeData>? = null

    @SerializedName("has_more")
    @Expose
    val hasMore: Boolean = false

    @SerializedName("postback_params")
    @Expose
    val postBackParams: String? = null

    @SerializedName("load_more_key")
    @Expose
    val loadMoreKey: String? = null
}
