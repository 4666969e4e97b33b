/*
 * Gson-mapped, Serializable payload for a search-results bottom sheet, carrying where and how to
 * fetch results, the sheet's height ratio, header data and a nested page configuration.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so absent JSON keys stay null.
 */
data class OpenSearchResultBottomsheetData(
    @Expose
    @SerializedName("url")
    val url: String? = null,
    @Expose
    @SerializedName("header_data")
    val header: HeaderData? = null,
    @Expose
    @SerializedName("post_body")
    val postBody: String? = null,
    @Expose
    @SerializedName("height_ratio")
    val heightRatio: Float? = null,
    @Expose
    @SerializedName("page_config")
    val pageConfig: PageConfig? = null
) : Serializable {

    /**
     * Also Serializable, so the enclosing object can serialize whole.
     */
    data class PageConfig(
        @Expose
        @SerializedName("page_type")
        val pageType: String? = null,
        @Expose
        @SerializedName("should_hide_header")
        val shouldHideHeader: Boolean? = null
    ) : Serializable
}
