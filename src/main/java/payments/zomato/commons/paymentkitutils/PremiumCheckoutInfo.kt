/*
 * Gson model for premium checkout data; @SerializedName maps bill_payment_id and
 * post_order_service_type, and @Expose keeps both fields when Gson is built to require it.
 */
package payments.zomato.commons.paymentkitutils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PremiumCheckoutInfo(
    @Expose
    @SerializedName("bill_payment_id")
    val billPaymentId: String? = null,
    @Expose
    @SerializedName("post_order_service_type")
    val postOrderServiceType: String? = null
): Serializable
