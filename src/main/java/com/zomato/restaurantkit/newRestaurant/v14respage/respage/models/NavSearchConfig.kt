/*
 * Holds a navigation search bar's title, background colour, border and corner radius, each
 * nullable and read by Gson from its annotated JSON key.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class NavSearchConfig(
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,
    @SerializedName("border_data")
    @Expose
    val border: Border? = null,
    @SerializedName("corner_radius")
    @Expose
    val cornerRadius: Float? = null,
) : BaseTrackingData() {
    /**
     * Prints only the four constructor properties; nothing inherited from BaseTrackingData
     * appears, and any new property must be added to this string by hand.
     */
    override fun toString(): String =
        "NavSearchConfig(titleData=$titleData, bgColor=$bgColor, border=$border, cornerRadius=$cornerRadius)"
}
