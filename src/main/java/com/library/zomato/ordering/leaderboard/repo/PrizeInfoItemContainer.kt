/*
 * Groups prize entries with a background color and a second color, all optional and read by Gson
 * from items, bg_color and color.
 */
package com.library.zomato.ordering.leaderboard.repo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * A null items list means the key was missing, while an empty JSON array gives an empty list.
 */
data class PrizeInfoItemContainer(
    @SerializedName("items")
    @Expose
    val items: List<PrizeInfoItem>? = null,
    @SerializedName("bg_color")
    @Expose
    val bgColor: ColorData? = null,
    @SerializedName("color")
    @Expose
    val colorData: ColorData? = null
) :
    Serializable
