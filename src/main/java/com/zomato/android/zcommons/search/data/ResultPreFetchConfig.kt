/*
 * Settings that turn result prefetching off or size it, with a time-to-live, per-tab prefetch
 * counts, forced ids and a fallback action.
 */
package com.zomato.android.zcommons.search.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor; when Gson uses it, a
 * missing ttl or count key reads as 0 rather than null.
 */
data class ResultPreFetchConfig(
    @SerializedName("should_disable_prefetching") @Expose
    val shouldDisablePrefetching: Boolean? = null,

    @SerializedName("ttl") @Expose
    val resultTtl: Long? = 0,

    @SerializedName("edge_tab_next_prefetch_count") @Expose
    val edgeTabPrefetchCount: Int? = 0,

    @SerializedName("mid_tab_prev_next_prefetch_count") @Expose
    val midTabPrefetchCount: Int? = 0,

    @SerializedName("force_prefetch_ids") @Expose
    val forcedPreFetchIds: List<String>? = null,

    @SerializedName("fallback_click_action") @Expose
    val fallbackClickAction: ActionItemData? = null

): BaseTrackingData()
