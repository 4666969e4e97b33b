package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * A section's title with its description text.
 */
data class RestaurantSectionDescriptionData(
    @SerializedName("title")
    @Expose
    val title: String? = null,

    @SerializedName("text")
    @Expose
    val text: String? = null
) : UniversalRvData, Serializable
