/*
 * Models the JSON reply of a cart payment status check, read by Gson through the serialized key
 * names and exposed through CartPaymentStatusInfo by the overridden fields. Every field is
 * nullable and defaults to null, so a key absent from the JSON leaves its field null.
 */
package com.zomato.cartkit.genericcartV2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo

/**
 * The JSON key poll_interval lands in delay and order_id in orderID; deeplink and
 * paymentSuccessData are extra to the interface, and paymentSuccessData is a var, so it can be
 * reassigned after parsing.
 */
data class GenericCartPaymentStatusResponse(
    @Expose @SerializedName("status") override val status: String? = null,
    @Expose @SerializedName("message") override val message: String? = null,
    @Expose @SerializedName("deeplink") val deeplink: String? = null,
    @Expose @SerializedName("order_id") override val orderID: String? = null,
    @Expose @SerializedName("retry_count") override val retryCount: Int? = null,
    @Expose @SerializedName("poll_interval") override val delay: Int ? = null,
    @Expose @SerializedName("success_action") override val successAction: ActionItemData? = null,
    @Expose @SerializedName("payment_success_data") var paymentSuccessData: PostPaymentSuccessData ?= null,
    @Expose @SerializedName("payment_failure_data") override val paymentFailureData: CartPaymentFailureData ?= null
) : Serializable, CartPaymentStatusInfo {
    /**
     * Payload of payment_success_data; it must be Serializable too, because the Serializable
     * response holds it as a field.
     */
    data class PostPaymentSuccessData(
            @Expose @SerializedName("title") val title: String? = null,
            @Expose @SerializedName("subtitle") val subtitle: String ?= null
    ): Serializable
}
