/*
 * Models the place-order response. Status, message, order id, payment hash, failure data and
 * config params implement CartPlaceOrderInfo, so code written against that interface can read
 * them, while the post-payment action is reachable only through this concrete type.
 */
package com.zomato.dining.zomatoPayV3.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData

import java.io.Serializable

import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.CartPlaceOrderInfo

/**
 * The JSON key payments_hash feeds paymentHash; all parameters default to null, so any absent key
 * simply stays null.
 */
data class ZomatoPayPlaceOrderResponse (

    @SerializedName("status")
    @Expose
    override val status: String? = null,

    @SerializedName("message")
    @Expose
    override val message: String? = null,

    @SerializedName("order_id")
    @Expose
    override val orderID: String? = null,

    @SerializedName("payments_hash")
    @Expose
    override val paymentHash: String? = null,

    @SerializedName("payment_failure_data")
    @Expose
    override val paymentFailureData: CartPaymentFailureData? = null,

    @SerializedName("post_payment_action")
    @Expose
    val postPaymentClickAction: ActionItemData? = null,

    @SerializedName("payments_config_params")
    @Expose
    override val paymentsConfigParams: String? = null

) : CartPlaceOrderInfo, Serializable
