/*
 * Section item whose "data" key holds a list of items of type TYPE.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class RestaurantSectionMultipleItemData<TYPE> : BaseRestaurantSectionItemData() {
    /**
     * Stays null when the response has no "data" key.
     */
    @SerializedName("data")
    @Expose
    var data: List<TYPE>? = null
}
