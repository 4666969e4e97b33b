/*
 * Serializable Gson model for a banner with a header, body text, colours, an expandable flag and a
 * height ratio.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

/**
 * Keys are snake_case, and "is_Expandable" must match that exact mixed case because Gson key
 * matching is case-sensitive. Only heightRatio has a default of null, so callers may omit it.
 */
data class ExpandableBannerData(
    @Expose @SerializedName("header") val headerData: ChatHeaderData?,
    @Expose @SerializedName("body") val body: TextData?,
    @Expose @SerializedName("bg_color") val bgColor: ColorData?,
    @Expose @SerializedName("border_color") val borderColor: ColorData?,
    @Expose @SerializedName("is_Expandable") val isExpandable: Boolean?,
    @Expose @SerializedName("height_ratio") val  heightRatio : Float ? = null
) : Serializable
