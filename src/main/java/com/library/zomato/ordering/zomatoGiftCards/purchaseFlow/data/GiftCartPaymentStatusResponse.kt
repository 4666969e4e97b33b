package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * One poll of a gift card payment's status. Polling goes on while status is "pending" and
 * retryCount is above zero, waiting delay seconds between polls. After success the success data,
 * when it has a title, is shown before successAction runs.
 */
data class GiftCartPaymentStatusResponse(
    @SerializedName("status")
    @Expose
    val status: String? = null,
    @SerializedName("message")
    @Expose
    val message: String? = null,
    @SerializedName("order_id")
    @Expose
    val orderID: String? = null,
    @SerializedName("retry_count")
    @Expose
    val retryCount: Int? = null,
    @SerializedName("poll_interval")
    @Expose
    val delay: Int? = null,
    @SerializedName("success_action")
    @Expose
    val successAction: ActionItemData? = null,
    @SerializedName("payment_success_data")
    @Expose
    val paymentSuccessData: PaymentSuccessData? = null,
) : Serializable {

    @JvmName("statusValue")
    fun getStatus(): String? = status

    @JvmName("retryCountValue")
    fun getRetryCount(): Int? = retryCount

    @JvmName("delayValue")
    fun getDelay(): Int? = delay

    @JvmName("successActionValue")
    fun getSuccessAction(): ActionItemData? = successAction

    @JvmName("paymentSuccessDataValue")
    fun getPaymentSuccessData(): PaymentSuccessData? = paymentSuccessData

    data class PaymentSuccessData(
        @SerializedName("title")
        @Expose
        val title: String? = null,
        @SerializedName("subtitle")
        @Expose
        val subtitle: String? = null,
    ) : Serializable {
        @JvmName("titleValue")
        fun getTitle(): String? = title
    }
}
