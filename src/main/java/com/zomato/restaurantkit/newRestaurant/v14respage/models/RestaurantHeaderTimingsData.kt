package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Action data of the header's timings tap: the opening hours, the happy hours and a disclaimer.
 */
data class RestaurantHeaderTimingsData(
    @Expose @SerializedName("disclaimer") val disclaimer: TextData? = null,
    @Expose @SerializedName("opening_hours") val openingHours: List<RestaurantHeaderTimingObjectData>? = null,
    @Expose @SerializedName("happy_hours") val happyHours: List<RestaurantHeaderTimingObjectData>? = null
) : ActionData
