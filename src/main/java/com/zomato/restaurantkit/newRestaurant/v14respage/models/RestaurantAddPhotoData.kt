/*
 * Holds a restaurant's identifiers and name as Gson reads them from JSON, and is Serializable so
 * it can be passed as one object.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter defaults to null, so Kotlin also gives the class a no-argument constructor, and
 * any key missing from the JSON stays null.
 */
data class RestaurantAddPhotoData(
    @SerializedName("res_id")
    @Expose
    val resId: String? = null,
    @SerializedName("restaurant_id")
    @Expose
    val restaurantId: Int? = null,
    @SerializedName("restaurant_name")
    @Expose
    val restaurantName: String? = null

) : Serializable
