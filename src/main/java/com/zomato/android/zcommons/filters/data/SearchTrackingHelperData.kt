package com.zomato.android.zcommons.filters.data

data class SearchTrackingHelperData(
    val tabID: String? = null,
    val subTabID: String? = null,
    val screenName: String? = null
) {
    /**
     * Nulls print literally, e.g. tab "a" with no subtab gives "a,null".
     */
    fun joinTabIds() = "$tabID,$subTabID"
}
