package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Whether a failed payment may be retried, and the payment data to retry with.
 */
data class PaymentRetryInfo(
    @SerializedName("is_enabled") @Expose val isEnabled: Boolean? = null,
    @SerializedName("payment_data") @Expose val paymentData: PaymentsData? = null
) : Serializable
