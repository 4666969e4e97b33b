package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One chef of the menu, keyed by id so that menu items can point at it.
 */
data class CookInfoData(
    @Expose
    @SerializedName("id")
    val id: String? = null
) : Serializable
