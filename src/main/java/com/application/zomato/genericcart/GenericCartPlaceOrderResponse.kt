/*
 * Gson model of the reply to placing a cart order, exposing order ID, payment hash, config params
 * and failure data through CartPlaceOrderInfo.
 */
package com.application.zomato.genericcart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.CartPlaceOrderInfo

/**
 * Unlike the status response this is not a data class, so it has no generated equals or copy;
 * postPaymentClickAction and failureAction come from the keys post_payment_action and
 * failure_action and sit outside the interface.
 */
class GenericCartPlaceOrderResponse(
    @SerializedName("status") @Expose override val status: String? = null,
    @SerializedName("message") @Expose override val message: String? = null,
    @SerializedName("order_id") @Expose override val orderID: String? = null,
    @SerializedName("payments_hash") @Expose override val paymentHash: String? = null,
    @SerializedName("payment_failure_data") @Expose override val paymentFailureData: CartPaymentFailureData? = null,
    @SerializedName("post_payment_action") @Expose
    val postPaymentClickAction: ActionItemData? = null,
    @SerializedName("failure_action") @Expose
    val failureAction: ActionItemData? = null,
    @SerializedName("payments_config_params") @Expose override val paymentsConfigParams: String? = null
) : CartPlaceOrderInfo, Serializable
