/*
 * The section item holding the phone numbers from phone_numbers and a call icon; both may be null,
 * and so may each number in the list.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.mediakit.reviews.display.model.RestaurantSectionItem
import com.zomato.ui.atomiclib.data.IconData

data class FunctionBookingItemData(
        @Expose
        @SerializedName("phone_numbers")
        val contactInfo: List<String?>?,
        @Expose
        @SerializedName("icon")
        val callIcon: IconData?) : RestaurantSectionItem {

    override fun toString(): String {
        return "FunctionBookingItemData(contactInfo=$contactInfo, callIcon=$callIcon)"
    }
}
