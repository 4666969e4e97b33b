/*
 * Holds one payment status poll result parsed from JSON: status text, code, message, polling
 * interval and retry count, plus optional failure and retry details. Every field defaults to null,
 * so keys missing from the JSON leave their fields null.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.basePaymentHelper.CartPaymentFailureData

data class GetOrderStatusPayment (
    @SerializedName("status") @Expose val status: String? = null,
    @SerializedName("code") @Expose val code: Int? = null,
    @SerializedName("message") @Expose val message: String? = null,
    @SerializedName("poll_interval") @Expose val pollInterval: Int? = null,
    @SerializedName("retry_count") @Expose val retryCount: Int? = null,
    @SerializedName("payment_failure_data") @Expose val paymentFailureData : CartPaymentFailureData? = null,
    @SerializedName("payment_retry_data") @Expose val retryInfo: PaymentRetryInfo? = null
) {
    /**
     * Each constant returns its lowercase wire text from value(); for example, FAILED gives
     * "failed". Its enum name is "FAILED", so matching status against name would miss.
     */
    enum class CurrentStatus {
        SUCCESS {
            override fun value(): String {
                return "success"
            }
        },
        PENDING {
            override fun value(): String {
                return "pending"
            }
        },
        FAILED {
            override fun value(): String {
                return "failed"
            }
        };

        /**
         * Abstract, so every constant must override it with its own text.
         */
        abstract fun value(): String
    }
}
