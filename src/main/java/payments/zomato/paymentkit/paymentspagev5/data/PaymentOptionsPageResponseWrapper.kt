package payments.zomato.paymentkit.paymentspagev5.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Outer envelope of the payment options page; the page sits under "response".
 */
data class PaymentOptionsPageResponseWrapper(
    @SerializedName("response")
    @Expose
    val response: PaymentOptionsPageResponse? = null,
) : Serializable
