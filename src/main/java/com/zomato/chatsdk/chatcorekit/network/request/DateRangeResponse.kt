package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The answer to a date-range field of a form.
 */
data class DateRangeResponse(
    @Expose @SerializedName("meta_data") val metaData: Map<String, String>,
    @Expose @SerializedName("range_start") val rangeStart: String?,
    @Expose @SerializedName("range_end") val rangeEnd: String?,
    @Expose @SerializedName("type") var type: String? = null,
) : Serializable
