/*
 * Carries the collection sections read from the "sections" key. The list is null, not empty, when
 * that key is missing.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RestaurantCollections(
    @SerializedName("sections")
    @Expose
    var sections: List<RestaurantSectionModel>? = null
) : Serializable
