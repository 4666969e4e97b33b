/*
 * Gson-mapped, serializable pair of an optional confirmation view and payment data; each stays
 * null when its key is missing.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentsDataWrapper(
        @SerializedName("confirmation_view") @Expose val confirmationView: ConfirmationView? = null,
        @SerializedName("payment_data") @Expose val paymentData: PaymentsData? = null
): Serializable
