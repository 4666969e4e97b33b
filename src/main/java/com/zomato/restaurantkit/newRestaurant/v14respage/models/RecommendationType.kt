/*
 * Serializable count, label and image list for one recommendation direction, read from the keys
 * count, string and images.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RecommendationType(
    @Expose
    @SerializedName("count")
    var count: Int,

    @Expose
    @SerializedName("string")
    var string: String?,

    @Expose
    @SerializedName("images")
    var images: ArrayList<String>) : Serializable
