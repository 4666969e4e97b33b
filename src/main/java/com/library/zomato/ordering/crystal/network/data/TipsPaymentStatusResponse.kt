/*
 * Models one poll of a tip payment's status as returned by the server. Gson reads it, and the
 * payment kit receives it as CartPaymentStatusInfo.
 */
package com.library.zomato.ordering.crystal.network.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData

import java.io.Serializable

import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo

/**
 * The JSON key poll_interval fills the delay member and retry_count fills retryCount, so code
 * reading CartPaymentStatusInfo gets both values from the server. Deeplink is the only field
 * outside that interface. Because the fields are nullable Ints, a missing key gives null, not
 * zero.
 */
data class TipsPaymentStatusResponse(
        @SerializedName("status") @Expose override val status: String? = null,
        @SerializedName("message") @Expose override val message: String? = null,
        @SerializedName("deeplink") @Expose val deeplink: String? = null,
        @SerializedName("order_id") @Expose override val orderID: String? = null,
        @SerializedName("retry_count") @Expose override val retryCount: Int? = null,
        @SerializedName("poll_interval") @Expose override val delay: Int? = null,
        @SerializedName("success_action") @Expose override val successAction: ActionItemData? = null,
        @SerializedName("payment_failure_data") @Expose override val paymentFailureData: CartPaymentFailureData? = null
) : CartPaymentStatusInfo, Serializable
