/*
 * Holds the Gson-parsed response to placing a wallet cart order, read through CartPlaceOrderInfo
 * for status, order id, payment hash, failure data and config params. It implements Serializable
 * so it can go where Java serialization is required, and a key missing from the JSON leaves its
 * field null.
 */
package payments.zomato.wallet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.CartPlaceOrderInfo

/**
 * The JSON key payments_hash fills paymentHash, and failureAction is the only field not declared
 * by the interface.
 */
data class ZWalletCartPlaceOrderResponse(
        @SerializedName("status")
        @Expose
        override val status: String? = null,

        @SerializedName("message")
        @Expose
        override val message: String? = null,

        @SerializedName("order_id")
        @Expose
        override val orderID: String? = null,

        @SerializedName("payments_hash")
        @Expose
        override val paymentHash: String? = null,

        @SerializedName("payment_failure_data")
        @Expose
        override val paymentFailureData: CartPaymentFailureData? = null,

        @SerializedName("failure_action")
        @Expose
        val failureAction: ActionItemData? = null,

        @SerializedName("payments_config_params")
        @Expose
        override val paymentsConfigParams: String? = null

) : CartPlaceOrderInfo, Serializable
