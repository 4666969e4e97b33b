/*
 * Gson model of a cart payment status reply, bound to JSON keys through SerializedName and Expose.
 * It implements CartPaymentStatusInfo, so payment code can read status, retry count, poll delay,
 * success action and failure data through that interface, while deeplink and paymentSuccessData
 * are reachable only through this class.
 */
package com.application.zomato.genericcart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostPaymentSuccessData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo

/**
 * The JSON key poll_interval fills delay; paymentSuccessData is a var, so unlike the other fields
 * it can be replaced after parsing.
 */
data class GenericCartPaymentStatusResponse(
    @SerializedName("status") @Expose override val status: String? = null,
    @SerializedName("message") @Expose override val message: String? = null,
    @SerializedName("deeplink") @Expose
    val deeplink: String? = null,
    @SerializedName("order_id") @Expose override val orderID: String? = null,
    @SerializedName("retry_count") @Expose override val retryCount: Int? = null,
    @SerializedName("poll_interval") @Expose override val delay: Int? = null,
    @SerializedName("success_action") @Expose override val successAction: ActionItemData? = null,
    @SerializedName("payment_success_data") @Expose var paymentSuccessData: PostPaymentSuccessData? = null,
    @SerializedName("payment_failure_data") @Expose override val paymentFailureData: CartPaymentFailureData? = null
) : Serializable, CartPaymentStatusInfo
