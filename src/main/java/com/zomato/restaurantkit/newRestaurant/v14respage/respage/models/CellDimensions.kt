/*
 * Holds a nullable width and height read from JSON; either stays null when its key is missing, so
 * users of it need their own fallback.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CellDimensions(
    @Expose @SerializedName("width") val width: Int? = null,
    @Expose @SerializedName("height") val height: Int? = null
) : Serializable {
    override fun toString(): String = "CellDimensions(width=$width, height=$height)"
}
