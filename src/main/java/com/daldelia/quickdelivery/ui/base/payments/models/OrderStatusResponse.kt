/*
 * Gson model for an order-status reply: refresh interval, timestamp, transaction id, status and
 * deeplink.
 */
package com.daldelia.quickdelivery.ui.base.payments.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is declared non-null, so each key is expected to be present in the JSON.
 */
data class OrderStatusResponse(
    @SerializedName("refresh_interval")
    @Expose
    val refreshInterval: Long,

    @SerializedName("timestamp")
    @Expose
    val timestamp: Long,

    @SerializedName("transaction_id")
    @Expose
    val transactionId: String,

    @SerializedName("status")
    @Expose
    val status: String,

    @SerializedName("deeplink")
    @Expose
    val deeplink: String
): Serializable
