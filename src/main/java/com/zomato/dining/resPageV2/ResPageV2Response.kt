package com.zomato.dining.resPageV2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * One page of the restaurant page v2. Every field defaults to null when its key is absent;
 * postback_params is sent back with the next page's request.
 */
data class ResPageV2Response(
    @SerializedName("has_more") @Expose val hasMore: Boolean? = null,
    @SerializedName("prefetch_count") @Expose val prefetchCount: Int? = null,
    @SerializedName("postback_params") @Expose val postBackParams: String? = null,
    @SerializedName("results") @Expose val items: List<SnippetResponseData>? = null,
    @SerializedName("header") @Expose val header: ResPageV2Header? = null,
    @SerializedName("page_config") @Expose val pageConfig: PageUIConfig? = null,
    @SerializedName("tab_snippet") @Expose val tabSnippet: SnippetResponseData? = null,
    @SerializedName("bottom_container") @Expose val bottomContainer: BottomContainer? = null
) : BaseTrackingData()
