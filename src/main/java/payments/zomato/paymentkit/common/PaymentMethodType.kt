/*
 * Serializable base for payment method models deserialized with Gson.
 */
package payments.zomato.paymentkit.common

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class PaymentMethodType: Serializable {
    @Expose
    @SerializedName("should_retain_payment_method")
    internal var shouldRetainPaymentMethod: Boolean? = null

    var postParams: String? = null

    /**
     * The field is internal, so this getter is how code outside the module reads it.
     */
    fun getShouldRetainPaymentMethod(): Boolean? {
        return shouldRetainPaymentMethod
    }
}
