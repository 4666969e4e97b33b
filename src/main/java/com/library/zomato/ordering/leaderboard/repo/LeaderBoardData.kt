/*
 * Models one leaderboard page: tab and header data, a list of snippet results, and the
 * postback_params and has_more paging fields.
 */
package com.library.zomato.ordering.leaderboard.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * pageLoadAction has no default, so code that builds this class must pass it; hasMore is nullable,
 * so a JSON null differs from the false default.
 */
data class LeaderBoardData(
    @Expose @SerializedName("tab_data") val tabData: LeaderBoardTabData? = null,
    @Expose @SerializedName("header_data") val headerData: LeaderBoardHeaderData? = null,
    @Expose @SerializedName("results") val results: List<SnippetResponseData>? = null,
    @Expose @SerializedName("postback_params") val postBackParams: String? = null,
    @Expose @SerializedName("has_more") val hasMore: Boolean? = false,
    @Expose @SerializedName("pageload_action") val pageLoadAction: ActionItemData?,
    ) : BaseTrackingData()
