/*
 * Holds the Gson-parsed reply to placing an order whose payment is settled afterwards, and exposes
 * the order id, payments hash, failure data and config params through the CartPlaceOrderInfo
 * interface.
 */
package com.library.zomato.ordering.crystalrevolution.postorderpayment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.CartPlaceOrderInfo

/**
 * Every field is nullable with a null default, so absent JSON keys stay null, and Kotlin emits a
 * no-arg constructor that Gson can call.
 */
data class PostOrderPaymentResponse(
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
    @SerializedName("payments_config_params")
    @Expose
    override val paymentsConfigParams: String? = null
): CartPlaceOrderInfo, Serializable
