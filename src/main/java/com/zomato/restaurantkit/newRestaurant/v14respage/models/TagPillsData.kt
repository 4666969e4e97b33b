/*
 * Gson model holding a list of tag pills, exposed as a restaurant section item; the list stays
 * null until it is parsed or set.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.mediakit.reviews.display.model.RestaurantSectionItem
import com.zomato.library.mediakit.reviews.display.model.TagPill

data class TagPillsData (
        @SerializedName("pills")
        @Expose
        var pills: ArrayList<TagPill>? = null
): RestaurantSectionItem
