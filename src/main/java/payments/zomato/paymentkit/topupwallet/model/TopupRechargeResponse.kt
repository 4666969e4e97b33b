/*
 * Gson model of a wallet top-up recharge reply, with status, recharge order id and message, any of
 * which may be null.
 */
package payments.zomato.paymentkit.topupwallet.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TopupRechargeResponse(
    @Expose @SerializedName("status") val status: String?,
    @Expose @SerializedName("recharge_order_id") val rechargeOrderId: String?,
    @Expose @SerializedName("message") val message: String?
)
