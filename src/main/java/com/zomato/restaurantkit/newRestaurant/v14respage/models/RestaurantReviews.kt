/*
 * Gson fills the private sections list from the JSON key "sections"; code outside this class
 * cannot read it directly.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RestaurantReviews(
    @Expose
    @SerializedName("sections")
    private var sections: List<RestaurantSectionModel>? = null
)
