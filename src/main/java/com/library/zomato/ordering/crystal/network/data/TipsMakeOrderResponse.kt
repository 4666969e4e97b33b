/*
 * Holds the server's reply to placing a tip order. Gson maps it from JSON, and the payment kit
 * reads it through CartPlaceOrderInfo.
 */
package com.library.zomato.ordering.crystal.network.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.CartPlaceOrderInfo

/**
 * Every field is nullable with a null default, so a missing JSON key leaves it null. All fields
 * except amount override CartPlaceOrderInfo members. The amount is kept as the String sent.
 */
data class TipsMakeOrderResponse(
        @SerializedName("amount") @Expose val amount: String? = null,
        @SerializedName("status") @Expose override val status: String? = null,
        @SerializedName("message") @Expose override val message: String? = null,
        @SerializedName("order_id") @Expose override val orderID: String? = null,
        @SerializedName("payments_hash") @Expose override val paymentHash: String? = null,
        @SerializedName("payment_failure_data") @Expose override val paymentFailureData: CartPaymentFailureData? = null,
        @SerializedName("payments_config_params") @Expose override val paymentsConfigParams: String? = null
) : CartPlaceOrderInfo, Serializable
