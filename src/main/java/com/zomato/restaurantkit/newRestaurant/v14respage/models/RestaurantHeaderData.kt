package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * The header item of the restaurant info section: the restaurant's name, its cuisines as the
 * subtitle, and the title shown while the header is expanded.
 */
class RestaurantHeaderData : BaseRestaurantSectionItemData() {

    @SerializedName("title")
    @Expose
    var title: TextData? = null

    @SerializedName("subtitle")
    @Expose
    var subtitle: TextData? = null

    @SerializedName("expanded_title")
    @Expose
    var expandedTitle: TextData? = null
}
