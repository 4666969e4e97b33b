package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One image link of an action, such as a fire safety certificate photo.
 */
class Url(
    @Expose @SerializedName("url") val url: String? = null
) : Serializable
