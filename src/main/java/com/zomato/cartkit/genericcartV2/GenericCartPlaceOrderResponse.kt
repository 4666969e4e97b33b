/*
 * Holds the server reply to placing a cart order, mapped by Gson from the serialized keys and
 * offered as CartPlaceOrderInfo through the overridden fields.
 */
package com.zomato.cartkit.genericcartV2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.CartPlaceOrderInfo

/**
 * This is a plain class rather than a data class, so it has no generated equals or copy;
 * payments_hash maps to paymentHash, postPaymentClickAction and failureAction sit outside the
 * interface, and paymentsConfigParams arrives as a raw string.
 */
class GenericCartPlaceOrderResponse(
        @Expose @SerializedName("status") override val status: String? = null,
        @Expose @SerializedName("message") override val message: String? = null,
        @Expose @SerializedName("order_id") override val orderID: String? = null,
        @Expose @SerializedName("payments_hash") override val paymentHash: String? = null,
        @Expose @SerializedName("payment_failure_data") override val paymentFailureData: CartPaymentFailureData? = null,
        @Expose @SerializedName("post_payment_action") val postPaymentClickAction: ActionItemData? = null,
        @Expose @SerializedName("failure_action") val failureAction: ActionItemData? = null,
        @Expose @SerializedName("payments_config_params") override val paymentsConfigParams: String ?= null
) : CartPlaceOrderInfo, Serializable
