/*
 * Styles the collapsed search header with a title, background color and corner radius, each
 * optional and read by Gson from its snake_case JSON key.
 */
package com.zomato.android.zcommons.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class SearchCollapsedNavigationHeaderData(
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null,
    @SerializedName("background_color")
    @Expose
    val bgColor: ColorData? = null,
    @SerializedName("corner_radius")
    @Expose
    val cornerRadius: Float? = null
) : Serializable
