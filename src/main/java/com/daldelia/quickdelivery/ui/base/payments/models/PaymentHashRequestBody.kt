/*
 * Request body for fetching a payment hash for a cart, which Gson writes as cart_id plus a nested
 * payment_info_data object.
 */
package com.daldelia.quickdelivery.ui.base.payments.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentHashRequestBody(
        @Expose @SerializedName("cart_id") val cartId: String,
        @Expose @SerializedName("payment_info_data") val paymentInfoData: PaymentInfoData
) : Serializable {
    /**
     * Wraps the method id and type in a PaymentInfoData so callers need not build the nested
     * object.
     */
    constructor(cartId: String, paymentMethodId: Int, paymentMethodType: String) : this(
            cartId,
            PaymentInfoData(
                paymentMethodId,
                paymentMethodType
            )
    )
}
