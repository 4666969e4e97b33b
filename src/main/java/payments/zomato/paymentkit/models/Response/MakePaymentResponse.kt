/*
 * Holds the body of a make-payment reply, which Gson fills from JSON. It carries the status and
 * message, the transaction details, premium checkout info and a tokenisation popup.
 */
package payments.zomato.paymentkit.models.Response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import payments.zomato.commons.paymentkitutils.PremiumCheckoutInfo

class MakePaymentResponse : Serializable {
    /**
     * Private setters stop other Kotlin code from changing these values, but Gson still writes the
     * fields directly.
     */
    @SerializedName("status")
    @Expose
    var status: String? = null
        private set

    @SerializedName("message")
    @Expose
    var message: String? = null
        private set

    /**
     * Only transaction keeps a public setter, so callers can replace it.
     */
    @SerializedName("transaction")
    @Expose
    var transaction: MakePaymentTransaction? = null

    @SerializedName("premium_checkout_info")
    @Expose
    var premiumCheckoutInfo: PremiumCheckoutInfo? = null
        private set

    @SerializedName("tokenization_popup")
    @Expose
    var tokenisationPopup: TokenisationPopupWrapper? = null
        private set
}
