/*
 * Describes one nutrition entry by id, name and unit, all nullable strings read from JSON keys;
 * toString is hand-written, so new fields must be added there too.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class NutritionConfig(
    @SerializedName("id")
    @Expose
    val id: String? = null,
    @SerializedName("name")
    @Expose
    val name: String? = null,
    @SerializedName("unit")
    @Expose
    val unit: String? = null,
) : Serializable {
    override fun toString(): String =
        "NutritionConfig(id=$id, name=$name, unit=$unit)"
}
