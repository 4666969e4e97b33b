/*
 * Pairs up and down recommendation entries, with thumbsUp as a shortcut to the up count.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RecommendationStatus(
    @Expose
    @SerializedName("up")
    var upType: RecommendationType?,
    @Expose
    @SerializedName("down")
    var downType: RecommendationType?) : Serializable{

    /**
     * Reads 0 without upType; a set is then dropped, so reads stay 0.
     */
    var thumbsUp: Int
        get() = upType?.count ?: 0
        set(value) {
            upType?.count = value
        }
}
