package payments.zomato.paymentkit.models.completePayment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Result of the complete-payment call of the native OTP page. status is "success" or "failed";
 * statusCode gives 0 and 1 for them and -1 for anything else.
 */
class CompletePaymentData(
    @Expose @SerializedName("status") private val status: String? = null,
    @Expose @SerializedName("message") private val message: String? = null,
    @Expose @SerializedName("checkout_url") private val checkoutUrl: String? = null,
    @Expose @SerializedName("failure_reason") private val failureReason: String? = null,
    @Expose @SerializedName("success_message") private val successMessage: String? = null
) : Serializable {

    fun getStatus(): String? = status

    fun getCheckoutUrl(): String? = checkoutUrl

    fun statusCode(): Int = when (status) {
        "success" -> 0
        "failed", "failure" -> 1
        else -> -1
    }

    fun apiStatus(): String? = status

    fun apiMessage(): String? = message

    fun failureReason(): String? = failureReason

    fun successMessage(): String? = successMessage

    /**
     * Body of the complete-payment call.
     */
    class CompletePaymentResponse(
        @Expose @SerializedName("response") private val completePaymentData: CompletePaymentData? = null
    ) : Serializable {

        fun getCompletePaymentData(): CompletePaymentData? = completePaymentData
    }
}
