/*
 * Describes one booking entry inside a restaurant section: a title, two subtitles and a pre-title
 * as styled text, plus a date object and booking data. Gson maps each field from the JSON key
 * named beside it, and every field is nullable. As a RestaurantSectionItem, it can sit among other
 * section items.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.mediakit.reviews.display.model.RestaurantSectionItem
import com.zomato.ui.atomiclib.data.text.TextData

data class RestaurantSectionBookingItemData(
    @Expose
    @SerializedName("title")
    val title: TextData?,
    @Expose
    @SerializedName("subtitle1")
    val subtitle1: TextData?,
    @Expose
    @SerializedName("subtitle2")
    val subtitle2: TextData?,
    @Expose
    @SerializedName("pre_title")
    val preTitle: TextData?,
    @Expose
    @SerializedName("date_obj")
    val dateItemData: DateObjectItemData?,
    @Expose
    @SerializedName("data")
    val bookingItemData: BookingItemData?
) : RestaurantSectionItem
