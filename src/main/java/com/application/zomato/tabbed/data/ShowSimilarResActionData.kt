/*
 * Adds a secondary click action and a pair of per-session show count bounds, read from JSON, to
 * the API call action payload it extends.
 */
package com.application.zomato.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

/**
 * All three fields default to null, so any key missing from the JSON leaves its field null.
 */
data class ShowSimilarResActionData(
    @Expose @SerializedName("secondary_click_action") val secondaryClickAction: ActionItemData? = null,
    @Expose @SerializedName("min_session_show_count") val minSessionShowCount: Int? = null,
    @Expose @SerializedName("max_session_show_count") val maxSessionShowCount: Int? = null,
) : ApiCallActionData()
