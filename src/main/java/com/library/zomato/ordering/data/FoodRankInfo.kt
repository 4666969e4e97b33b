/*
 * Ranking banner model with a nullable title, subtitle and background color read from JSON.
 * Extending CustomRecyclerViewData lets it serve as a recycler item, and Serializable allows Java
 * serialization.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class FoodRankInfo(
    @Expose @SerializedName("title") val title: TextData?,
    @Expose @SerializedName("subtitle") val subtitle: TextData?,
    @Expose @SerializedName("bg_color") val bgColor: ColorData?
) : CustomRecyclerViewData(), Serializable
