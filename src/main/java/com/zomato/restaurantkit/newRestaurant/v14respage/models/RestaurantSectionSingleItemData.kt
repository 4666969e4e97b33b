package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Section item whose "data" key holds one item.
 */
open class RestaurantSectionSingleItemData<TYPE> : BaseRestaurantSectionItemData() {
    @SerializedName("data")
    @Expose
    var data: TYPE? = null
}
