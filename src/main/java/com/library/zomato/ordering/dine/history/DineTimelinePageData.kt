package com.library.zomato.ordering.dine.history

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.dine.commons.snippets.timelineHeader.DineTimelineHeaderNetworkData
import java.io.Serializable

/**
 * One page of the dine visits timeline; start_count is where the next page starts and has_more
 * is 1 while more pages exist.
 */
data class DineTimelinePageData(
    @SerializedName("navigation_header")
    @Expose
    val navigationHeader: HistoryOrderNavigationHeader? = null,
    @SerializedName("items")
    @Expose
    val timelineItems: List<DineTimelineHeaderNetworkData>? = null,
    @SerializedName("start_count")
    @Expose
    val startCount: Int? = null,
    @SerializedName("has_more")
    @Expose
    val hasMore: Int? = null,
) : Serializable
