/*
 * Adds one button, which Gson reads from the "button" key, to the fields this class inherits from
 * BaseRestaurantSectionItemData.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RestaurantAddPhotoSectionButtonModel : BaseRestaurantSectionItemData() {
    @SerializedName("button")
    @Expose
    var buttonData: DeepLinkButtonData? = null
}
