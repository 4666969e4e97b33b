package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * What a map marker stands for; a wire value outside these leaves the marker's type null.
 */
enum class MarkerType {
    @SerializedName("rider")
    @Expose
    RIDER,

    @SerializedName("source")
    @Expose
    SOURCE,

    @SerializedName("destination")
    @Expose
    DESTINATION,

    @SerializedName("current_location")
    @Expose
    CURRENT_LOCATION
}
