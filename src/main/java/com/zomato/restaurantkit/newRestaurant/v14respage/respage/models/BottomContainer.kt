/*
 * Describes a bottom container read from JSON by Gson: an optional snackbar snippet, a background
 * colour and button items, all nullable and Java-Serializable.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.ButtonItems
import java.io.Serializable

/**
 * bgColor is a mutable override of BackgroundColorHolder's property, so the colour can be changed
 * after parsing while the snackbar and button items stay fixed.
 */
data class BottomContainer(
    @Expose @SerializedName("snackbar") val snackBarData: SnippetResponseData? = null,
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null,
    @Expose @SerializedName("button_data") val buttonItems: ButtonItems? = null
) : BackgroundColorHolder, Serializable {
    override fun toString(): String =
        "BottomContainer(snackBarData=$snackBarData, bgColor=$bgColor, buttonItems=$buttonItems)"
}
