/*
 * Serializable Gson model that pairs a page string with API call action data;
 * ScratchCardRefreshCallback publishes it as an event.
 */
package com.zomato.android.zcommons.referralScratchCard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.io.Serializable

data class RefreshPageData(
    @Expose @SerializedName("page") val page: String? = null,
    @Expose @SerializedName("data") val data: ApiCallActionData? = null
) : Serializable
