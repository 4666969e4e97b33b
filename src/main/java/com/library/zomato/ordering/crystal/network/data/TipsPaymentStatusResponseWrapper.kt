/*
 * Envelope for a tip payment status reply, where Gson maps the JSON key "response" to
 * TipsPaymentStatusResponse.
 */
package com.library.zomato.ordering.crystal.network.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TipsPaymentStatusResponseWrapper(
    @SerializedName("response") @Expose val response: TipsPaymentStatusResponse? = null
) : Serializable
