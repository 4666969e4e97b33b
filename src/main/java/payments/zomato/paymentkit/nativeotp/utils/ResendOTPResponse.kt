/*
 * Gson model of a resend-OTP reply, read through Container, which holds it under the "response"
 * key. With no no-argument constructor, Gson builds it without running Kotlin defaults, so
 * cooldownSeconds is null when its key is absent rather than through its default.
 */
package payments.zomato.paymentkit.nativeotp.utils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResendOTPResponse (
        @SerializedName("message")
        @Expose
        internal val message: String?,

        @SerializedName("track_id")
        @Expose
        private val trackId: String?,

        @SerializedName("checkout_url")
        @Expose
        private val checkoutUrl: String?,


        @SerializedName("response_url")
        @Expose
        private val responseUrl: String?,

        @SerializedName("retry_count")
        @Expose
        private val retryCount: Int?,

        @SerializedName("cooldown_seconds")
        @Expose
        internal val cooldownSeconds: Int? = null
) {
    fun getMessage(): String? {
        return message
    }

    fun getRetryCount(): Int? {
        return  retryCount
    }

    data class Container (
        @SerializedName("response")
        @Expose
        private val responseContainer: ResendOTPResponse
    ) {

        /**
         * Returns the inner reply that ResendOTPCallback publishes to the repository.
         */
        fun getResponseContainer(): ResendOTPResponse {
            return responseContainer
        }
    }

}
