package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * Groups a background colour with nested colour configs for a search button and a filter toggle;
 * all are optional and filled by Gson from the matching JSON keys.
 */
data class FilterSearchColorConfig(
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,

    @SerializedName("search_button")
    @Expose
    val searchColorConfig: SearchColorConfig? = null,

    @SerializedName("filter_toggle")
    @Expose
    val filterToggleColorConfig: FilterToggleColorConfig? = null
): Serializable
