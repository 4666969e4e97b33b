/*
 * Holds the JSON body of a wallet cart payment status check. Gson parses it, and shared payment
 * code reads it through CartPaymentStatusInfo for status, retry count, poll delay and success or
 * failure data. Every field defaults to null, so a key missing from the JSON leaves its field
 * null.
 */
package payments.zomato.wallet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo

/**
 * The JSON key poll_interval fills delay. deeplink and paymentSuccessData are not interface
 * overrides, and paymentSuccessData is a var, so it can be replaced after parsing.
 */
data class ZWalletCartPaymentStatusResponse(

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

) : BaseTrackingData(), CartPaymentStatusInfo
