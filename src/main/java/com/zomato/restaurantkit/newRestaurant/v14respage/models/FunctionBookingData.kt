/*
 * Header data for a function booking section: the title, the subtitle and a background image from
 * bg_image, with the base class typing its single item as FunctionBookingItemData.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

data class FunctionBookingData(
        @Expose @SerializedName("title")
        val title: TextData?,
        @Expose @SerializedName("subtitle")
        val subtitle: TextData?,
        @Expose @SerializedName("bg_image")
        val backgroundImage: ImageData?
) : RestaurantSectionSingleItemData<FunctionBookingItemData>() {

    /**
     * Like the generated equals and hashCode, this covers only the three constructor properties
     * and leaves out anything inherited from RestaurantSectionSingleItemData.
     */
    override fun toString(): String {
        return "FunctionBookingData(title=$title, " +
                "subtitle=$subtitle, " +
                "backgroundImage=$backgroundImage)"
    }
}
