/*
 * Gson model of the place-order reply: status, message and code, optional blocker data, and the
 * order id with payment hash and config strings.
 */
package com.library.zomato.ordering.dine.suborderCart.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.BlockerData
import java.io.Serializable

/**
 * All fields have defaults, so a missing code reads as 0, not null.
 */
data class DineSuborderCartPlaceOrderResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("code") val code: Int? = 0,
    @Expose @SerializedName("blocker_data") val blockerData: BlockerData? = null,
    @Expose @SerializedName("order_id") val orderID: String? = null,
    @Expose @SerializedName("payments_hash") val paymentHash: String? = null,
    @Expose @SerializedName("payments_config_params") val paymentsConfigParams: String? = null
): Serializable
