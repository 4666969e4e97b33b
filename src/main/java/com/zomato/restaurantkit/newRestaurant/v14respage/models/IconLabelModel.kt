package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A label with an icon before it.
 */
data class IconLabelModel(
    @Expose @SerializedName("text") val text: String? = null,
    @Expose @SerializedName("prefix_icon") val prefixIcon: IconData? = null,
    @Expose @SerializedName("title") val title: TextData? = null
) : Serializable
