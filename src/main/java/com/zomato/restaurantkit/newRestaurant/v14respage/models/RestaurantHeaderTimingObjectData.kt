package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * One line of the timings popup: the timing and the days it applies to, as plain strings and as
 * styled text.
 */
data class RestaurantHeaderTimingObjectData(
    @Expose @SerializedName("timing") val timing: String? = null,
    @Expose @SerializedName("days") val days: String? = null,
    @Expose @SerializedName("timing_data") val timingData: TextData? = null,
    @Expose @SerializedName("days_data") val daysData: TextData? = null
) : Serializable
