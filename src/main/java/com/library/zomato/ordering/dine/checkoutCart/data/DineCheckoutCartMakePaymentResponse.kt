package com.library.zomato.ordering.dine.checkoutCart.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.BlockerData
import java.io.Serializable

/**
 * Make-payment reply for the checkout cart; a success needs both order_id and payments_hash.
 */
data class DineCheckoutCartMakePaymentResponse(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("code") val code: Int? = 0,
    @Expose @SerializedName("blocker_data") val blockerData: BlockerData? = null,
    @Expose @SerializedName("order_id") val orderID: String? = null,
    @Expose @SerializedName("payments_hash") val paymentHash: String? = null,
    @Expose @SerializedName("payments_config_params") val paymentsConfigParams: String? = null
) : Serializable
