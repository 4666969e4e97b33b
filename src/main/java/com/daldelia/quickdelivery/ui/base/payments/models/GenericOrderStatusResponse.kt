package com.daldelia.quickdelivery.ui.base.payments.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * This model represent the response payload of your query polling api
 */
data class GenericOrderStatusResponse(
    @SerializedName("refresh_interval")
    @Expose
    val refreshInterval: Long,
    @SerializedName("timestamp")
    @Expose
    val timestamp: Long,
    @SerializedName("txn_id")
    @Expose
    val transactionId: String,
    @SerializedName("status")
    @Expose
    val status: String
) : Serializable
