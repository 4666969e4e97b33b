/*
 * Describes a multi-item widget whose Gson-parsed payload carries a column count and a list of
 * Item entries, each with its own image, aspect ratio and links.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BType52Data(
    @Expose @SerializedName("click_source") val clickSource: Any? = null,
    @Expose @SerializedName("column_count") val columnCount: Int? = null,
    @Expose @SerializedName("items") val items: List<Item>? = null,
    @Expose @SerializedName("scale_type") val scaleType: Any? = null,
    @Expose @SerializedName("view_type") val viewType: String? = null,
    @Expose @SerializedName("widget_name") val widgetName: String? = null
) : BaseWidgetData() {
    data class Item(
        @Expose @SerializedName("aspect_ratio") val aspectRatio: Double? = null,
        @Expose @SerializedName("deeplink") val deeplink: String? = null,
        @Expose @SerializedName("id") val id: String? = null,
        @Expose @SerializedName("image") val image: String? = null,
        @Expose @SerializedName("image_title") val imageTitle: String? = null,
        @Expose @SerializedName("web_deeplink") val webDeeplink: String? = null,
    )
}
