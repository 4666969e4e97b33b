/*
 * Gson model for one page of feed data: results holds the snippets to render, while hasMore and
 * start let a caller ask for the next page. Every property has a default, which gives Kotlin a
 * no-argument constructor, so enableComments stays false unless the server sends it.
 */
package com.zomato.reviewsFeed.feed.data.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.snippets.SnippetResponseData

data class FeedAPIResponse(
    @SerializedName("has_more") @Expose val hasMore: Boolean? = null,
    @SerializedName("enable_comments") @Expose val enableComments: Boolean = false,
    @SerializedName("start") @Expose val start: Int? = null,
    @SerializedName("results") @Expose val results: List<SnippetResponseData>? = null,
    @SerializedName("api_time_ms") @Expose val apiTimeMs: Int? = null,
    @SerializedName("status") @Expose val status: String? = null,
    @SerializedName("message") @Expose val message: String? = null,
    @SerializedName("page_open_action") @Expose val pageOpenAction: ActionItemData? = null
) {
    // The response carries a curated feed when it holds any result snippets
    fun hasCuratedFeed(): Boolean = !results.isNullOrEmpty()
}
