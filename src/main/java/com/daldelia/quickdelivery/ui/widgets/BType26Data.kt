/*
 * Describes a header widget with a styled title, a styled subtitle and an icon URL, read from JSON
 * by Gson.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BType26Data(
    @Expose @SerializedName("title") val title: HeaderText?,
    @Expose @SerializedName("subtitle") val subtitle: HeaderText?,
    @Expose @SerializedName("icon_url") val iconUrl: String?
):BaseWidgetData() {

    /**
     * Text plus a color name and variation; all three may be null, and so may each header.
     */
    data class HeaderText(
        @Expose @SerializedName("text") val text: String?,
        @Expose @SerializedName("color_name") val colorName: String?,
        @Expose @SerializedName("color_variation") val colorVariation: String?
    )
}
