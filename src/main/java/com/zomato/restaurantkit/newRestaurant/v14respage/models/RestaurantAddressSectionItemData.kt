/*
 * Groups an address section's map location, images and buttons, each read from its own JSON key,
 * as one RestaurantSectionItem. Any of the three can be null.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.mediakit.reviews.display.model.RestaurantSectionItem

data class RestaurantAddressSectionItemData(
    @SerializedName("location")
    @Expose
    var location: RestaurantMapLocationData?,
    @SerializedName("images")
    @Expose
    var images: RestaurantAddressImagesData?,
    @SerializedName("buttons")
    @Expose
    var buttons: RestaurantAddressButtonsData?
) : RestaurantSectionItem
