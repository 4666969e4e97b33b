/*
 * Serializable Gson model for a booking time that holds day, month and time parts plus the raw
 * date-time string, any of which may be null.
 */
package com.zomato.android.book.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BookingTime(
    @Expose
    @SerializedName("day")
    val day: String?,

    @Expose
    @SerializedName("month")
    val month: String?,
    @Expose
    @SerializedName("time")
    val time: String?,
    @Expose
    @SerializedName("raw_date_time")
    val rawDateTime: String?
) : Serializable
