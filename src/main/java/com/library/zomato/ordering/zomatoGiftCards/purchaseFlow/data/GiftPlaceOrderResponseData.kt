/*
 * Gson-parsed result of placing a gift card order, handed to the payment kit through the
 * CartPlaceOrderInfo interface it implements.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData

import java.io.Serializable

import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.CartPlaceOrderInfo

/**
 * Every field except failureAction overrides a CartPlaceOrderInfo property, so code holding only
 * the interface sees status, message, order id, payment hash, failure data and config params,
 * while failureAction is reachable only on this concrete type. Every field is nullable, so a key
 * missing from the JSON leaves it null.
 */
data class GiftPlaceOrderResponseData(
    @SerializedName("status")
    @Expose
    override val status: String?,
    @SerializedName("message")
    @Expose
    override val message: String?,
    @SerializedName("order_id")
    @Expose
    override val orderID: String?,
    @SerializedName("payments_hash")
    @Expose
    override val paymentHash: String?,
    @SerializedName("payment_failure_data")
    @Expose
    override val paymentFailureData: CartPaymentFailureData? = null,
    @SerializedName("failure_action")
    @Expose
    val failureAction: ActionItemData? = null,
    @SerializedName("payments_config_params")
    @Expose
    override val paymentsConfigParams: String? = null
) : CartPlaceOrderInfo, Serializable
