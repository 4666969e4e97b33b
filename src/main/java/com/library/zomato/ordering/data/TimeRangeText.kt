package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The text the cart countdown shows while fewer than [time] seconds are left.
 */
data class TimeRangeText(
    @SerializedName("time") @Expose val time: Int? = null,
    @SerializedName("text") @Expose val text: String? = null
) : Serializable
