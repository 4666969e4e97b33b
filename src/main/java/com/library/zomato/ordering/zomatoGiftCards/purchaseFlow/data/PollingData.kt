/*
 * Gson-parsed polling settings made of a retry count and an interval, either of which may be null.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PollingData(
    @Expose @SerializedName("retry_count") val retryCount: Int?,
    @Expose @SerializedName("interval") val interval: Int?
) : Serializable
