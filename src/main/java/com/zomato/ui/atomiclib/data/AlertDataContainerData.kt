/*
 * Groups a list of titled items with a border color and a background color, read from JSON by
 * Gson. Every field is read-only, nullable and null by default.
 */
package com.zomato.ui.atomiclib.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AlertDataContainerData(
    @SerializedName("items")
    @Expose
    val items: List<AlertDataContainerDataItem>? = null,
    @SerializedName("border_color")
    @Expose
    val borderColor: ColorData? = null,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null
) : Serializable
