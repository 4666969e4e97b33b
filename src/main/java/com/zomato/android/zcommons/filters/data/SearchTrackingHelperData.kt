/*
 * Tracking context for a search: tab and screen fields set in code, plus a tracking id and a
 * searched flag read from JSON.
 */
package com.zomato.android.zcommons.filters.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchTrackingHelperData(
    val tabID: String? = null,
    val subTabID: String? = null,
    val screenName: String? = null,
    @SerializedName("tracking_id") @Expose val trackingId: String? = null,
    @SerializedName("is_search_tracked") @Expose val isSearchTracked: Int? = null
) {
    /**
     * Plain string template, so a null id prints as "null": tabID "a" with subTabID null gives
     * "a,null".
     */
    fun joinTabIds() = "$tabID,$subTabID"
}
