package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Payment setup returned by make-order; its version picks the post-order payment flow.
 */
data class MakeOrderPaymentConfigData(
    @Expose @SerializedName("payment_version") val paymentVersion: String? = null
) : Serializable {

    companion object {
        const val MAKE_ORDER_PAYMENT_VERSION_V2 = "v2"
    }
}
