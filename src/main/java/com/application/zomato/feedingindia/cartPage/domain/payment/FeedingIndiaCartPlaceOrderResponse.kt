/*
 * Models the place-order response, mapping keys such as payments_hash and payments_config_params
 * onto the CartPlaceOrderInfo fields the payment kit reads. All fields are nullable and default to
 * null, and the class is Serializable.
 */
package com.application.zomato.feedingindia.cartPage.domain.payment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.CartPlaceOrderInfo

/**
 * Unlike the status response, this type has no deeplink, retry count or poll interval.
 */
data class FeedingIndiaCartPlaceOrderResponse(
    @Expose
    @SerializedName("status")
    override val status: String? = null,
    @Expose
    @SerializedName("message")
    override val message: String? = null,
    @Expose
    @SerializedName("order_id")
    override val orderID: String? = null,
    @Expose
    @SerializedName("payments_hash")
    override val paymentHash: String? = null,
    @Expose
    @SerializedName("payment_failure_data")
    override val paymentFailureData: CartPaymentFailureData? = null,
    @Expose
    @SerializedName("payments_config_params")
    override val paymentsConfigParams: String? = null
) : CartPlaceOrderInfo, Serializable
