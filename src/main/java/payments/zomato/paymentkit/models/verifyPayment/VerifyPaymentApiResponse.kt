/*
 * Gson model of a payment verification reply, read through Container, which holds it under the
 * "response" key. The class has a no-argument constructor, so Gson runs the field initializers
 * first. A key missing from the JSON therefore keeps its Kotlin default, such as a poll interval
 * of 5.
 */
package payments.zomato.paymentkit.models.verifyPayment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.common.PaymentUtils

class VerifyPaymentApiResponse {

    @field:Expose
    @field:SerializedName("retry_count")
    internal var retryCount: Int = 0

    @field:Expose
    @field:SerializedName("status")
    internal val status: String = ""

    @field:Expose
    @field:SerializedName("track_id")
    internal val trackId: String = ""

    @field:Expose
    @field:SerializedName("poll_interval")
    internal val pollInterval: Int = 5

    @field:Expose
    @field:SerializedName("message")
    internal var message: String = ""

    fun getMessage(): String = message ?: ""

    fun getPollInterval(): Int = pollInterval

    fun getRetryCount(): Int = retryCount

    /**
     * Converts the raw status text to a numeric code through PaymentUtils, so callers can branch
     * on an Int instead of a string.
     */
    fun getStatusType(): Int = PaymentUtils.toPaymentStatusCode(status)

    fun getStatus(): String = status

    fun getTrackId(): String = trackId ?: ""

    class Container {
        @field:Expose
        @field:SerializedName("response")
        internal var response: VerifyPaymentApiResponse? = null

        fun getResponse(): VerifyPaymentApiResponse? = response
    }
}
