/*
 * Holds two Gson-mapped maps from string keys to ErrorData, one for allowed and one for disallowed
 * payment methods.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.HashMap

/**
 * Neither argument has a default, so both must be passed when built in code, though either may be
 * null.
 */
data class PaymentsErrorMap(
    @SerializedName("allowed_payment_method") @Expose val allowedPaymentMethod: HashMap<String, ErrorData>?,
    @SerializedName("disallowed_payment_method") @Expose val disallowedPaymentMethod: HashMap<String, ErrorData>?
) : Serializable
