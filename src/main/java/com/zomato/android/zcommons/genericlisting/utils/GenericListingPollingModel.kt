/*
 * Gson-mapped polling settings from polling_time and max_poll_count; both are nullable, so absent
 * keys stay null.
 */
package com.zomato.android.zcommons.genericlisting.utils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GenericListingPollingModel(
    @Expose @SerializedName("polling_time") val pollingTime: Long?,
    @Expose @SerializedName("max_poll_count") val maxPollCount: Int?
) : Serializable
