package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A list of icon labels shown together.
 */
data class IconLabelListData(
    @Expose @SerializedName("items") val iconLabelModel: List<IconLabelModel>? = null
) : Serializable
