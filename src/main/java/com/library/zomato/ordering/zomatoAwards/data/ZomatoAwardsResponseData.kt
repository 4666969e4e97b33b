/*
 * Gson model for an awards response: an optional header snippet, a list of result snippets, a
 * has-more flag and a postback string.
 */
package com.library.zomato.ordering.zomatoAwards.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Every parameter has a default, so the class can be built with no arguments, and hasMore starts
 * as false rather than null.
 */
data class ZomatoAwardsResponseData(
    @SerializedName("header_data") @Expose val headerData: SnippetResponseData? = null,
    @SerializedName("has_more") @Expose val hasMore: Boolean? = false,
    @SerializedName("postback_params") @Expose val postBackParams: String? = null,
    @SerializedName("results") @Expose val results: List<SnippetResponseData>? = null
) : BaseTrackingData()
