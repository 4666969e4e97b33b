/*
 * Holds one optional polling time, which Gson reads from the polling_time key and leaves null when
 * absent.
 */
package com.zomato.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PollingData(
    @Expose
    @SerializedName("polling_time")
    val pollingTime: Long? = null
): Serializable
