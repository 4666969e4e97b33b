/*
 * Holds a display text with start and end times, read from JSON by Gson through its snake_case
 * keys; the times stay raw strings and are not parsed here.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class DisplayTiming(
        @SerializedName("display_text")
        @Expose
        val displayTextData: TextData? = null,
        @SerializedName("start_time")
        @Expose
        val startTime: String? = null,
        @SerializedName("end_time")
        @Expose
        val endTime: String? = null
) : Serializable
