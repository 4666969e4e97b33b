/*
 * Models one payment status response, mapping JSON keys such as poll_interval and order_id onto
 * the CartPaymentStatusInfo fields that the payment kit reads. Every field is nullable, so a key
 * missing from the JSON leaves its field null. deeplink is the only field that is not part of that
 * interface. The class is Serializable, so it can be passed along whole.
 */
package com.application.zomato.feedingindia.cartPage.domain.payment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo

data class FeedingIndiaCartPaymentStatusResponse(
    @Expose
    @SerializedName("status")
    override val status: String? = null,
    @Expose
    @SerializedName("message")
    override val message: String? = null,
    @Expose
    @SerializedName("deeplink")
    val deeplink: String? = null,
    @Expose
    @SerializedName("order_id")
    override val orderID: String? = null,
    @Expose
    @SerializedName("retry_count")
    override val retryCount: Int? = null,
    @Expose
    @SerializedName("poll_interval")
    override val delay: Int? = null,
    @Expose
    @SerializedName("success_action")
    override val successAction: ActionItemData? = null,
    @Expose
    @SerializedName("payment_failure_data")
    override val paymentFailureData: CartPaymentFailureData? = null
) : CartPaymentStatusInfo, Serializable
