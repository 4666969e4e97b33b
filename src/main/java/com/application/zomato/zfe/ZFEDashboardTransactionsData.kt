/*
 * Gson model of one page of dashboard transactions: snippet results, the filter list, the colors
 * for those filters, a has_more flag and a postback string.
 */
package com.application.zomato.zfe

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.snippets.SnippetResponseData

import java.io.Serializable

data class ZFEDashboardTransactionsData(
    @SerializedName("has_more") @Expose val hasMore: Boolean?,
    @SerializedName("postback_params") @Expose val postbackParams: String?,
    @SerializedName("filters") @Expose val filtersListData: List<ZFEDashboardFilterData>? = null,
    @SerializedName("filters_config") @Expose val filtersConfig: ZFEDashboardFiltersConfig? = null,
    @SerializedName("results") @Expose val results: List<SnippetResponseData>? = null
) : Serializable
