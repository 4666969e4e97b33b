package com.library.zomato.ordering.orderscheduling.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Response of the scheduling timings call; the sheet content is under "response", and message is
 * shown when there are no slots.
 */
data class SchedulingTimeResponseData(
    @Expose
    @SerializedName("status")
    val status: String? = null,

    @Expose
    @SerializedName("message")
    val message: String? = null,

    @Expose
    @SerializedName("response")
    val responseData: ResponseData? = null
) : Serializable
