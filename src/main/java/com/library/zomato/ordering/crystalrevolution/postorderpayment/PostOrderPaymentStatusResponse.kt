/*
 * Models the JSON payment-status reply for a post-order payment. Retry count, poll interval,
 * success action and failure data are readable through CartPaymentStatusInfo, while deeplink and
 * success data are extra fields outside that interface.
 */
package com.library.zomato.ordering.crystalrevolution.postorderpayment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData

import java.io.Serializable

import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo

/**
 * The JSON key poll_interval is stored in delay, and paymentSuccessData is a var, so it can be
 * replaced after parsing. Every field defaults to null when its key is absent.
 */
data class PostOrderPaymentStatusResponse(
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
    @SerializedName("success_action")
    @Expose
    override val successAction: ActionItemData? = null,
    @SerializedName("payment_success_data")
    @Expose
    var paymentSuccessData: PostPaymentSuccessData? = null,
    @SerializedName("payment_failure_data")
    @Expose
    override val paymentFailureData: CartPaymentFailureData? = null
) : CartPaymentStatusInfo, Serializable
