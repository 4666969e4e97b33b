/*
 * Gson model of one dashboard category: its filter, snippet results, a has_more flag and a
 * postback string.
 */
package com.application.zomato.zfe

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData

import java.io.Serializable

/**
 * Three fields are var and results is a mutable list, so a parsed instance can be changed in
 * place.
 */
data class ZFEDashboardCategoryData(
    @SerializedName("has_more") @Expose var hasMore: Boolean?,
    @SerializedName("filter_data") @Expose var filterData: ZFEDashboardFilterData?,
    @SerializedName("postback_params") @Expose var postbackParams: String? = null,
    @SerializedName("results") @Expose val results: MutableList<SnippetResponseData>? = null
) : Serializable
