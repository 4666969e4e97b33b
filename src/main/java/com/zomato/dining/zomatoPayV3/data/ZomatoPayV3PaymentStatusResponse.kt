/*
 * Gson model for one payment-status poll result, which the payment kit reads through
 * CartPaymentStatusInfo. The JSON key "poll_interval" fills delay, and "order_id" fills orderID.
 * Serializable lets the object travel in Android Bundles and Intents. Every field is nullable with
 * a null default, so a key missing from the JSON stays null.
 */
package com.zomato.dining.zomatoPayV3.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo
import java.io.Serializable

/**
 * successAction has no SerializedName or Expose annotation, unlike every other field, so Gson maps
 * it only by its property name.
 */
data class ZomatoPayV3PaymentStatusResponse(

    @SerializedName("status")
    @Expose
    override val status: String? = null,

    @SerializedName("message")
    @Expose
    override val message: String? = null,

    @SerializedName("deeplink")
    @Expose
    val deeplink: String? = null,

    @SerializedName("order_id")
    @Expose
    override val orderID: String? = null,

    @SerializedName("retry_count")
    @Expose
    override val retryCount: Int? = null,

    @SerializedName("poll_interval")
    @Expose
    override val delay: Int? = null,

    override val successAction: ActionItemData? = null,

    @SerializedName("payment_failure_data")
    @Expose
    override val paymentFailureData: CartPaymentFailureData? = null

) : Serializable, CartPaymentStatusInfo
