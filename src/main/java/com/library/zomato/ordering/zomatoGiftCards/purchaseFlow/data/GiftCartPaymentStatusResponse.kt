package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data

import com.google.gson.annotations.Expose
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo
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
    override val status: String? = null,
    @SerializedName("message")
    @Expose
    override val message: String? = null,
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
    val paymentSuccessData: PaymentSuccessData? = null,
) : CartPaymentStatusInfo, Serializable {

    // The gift status response carries no failure data; failures come from the status alone.
    override val paymentFailureData: CartPaymentFailureData? get() = null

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
