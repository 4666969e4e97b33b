/*
 * Gson model for the payment hash reply, whose top-level zomato_payment_hash_meta object wraps a
 * PaymentHashMeta, which PaymentActionPayload later carries forward.
 */
package com.daldelia.quickdelivery.ui.base.payments.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentHashResponse(
        @Expose @SerializedName("zomato_payment_hash_meta") val zomatoPaymentHashMeta: PaymentHashMeta
) : Serializable {
    data class PaymentHashMeta(
            @Expose @SerializedName("status") val status: String,
            @Expose @SerializedName("cart_id") val cartId: Number,
            @Expose @SerializedName("payment_hash") val paymentsHash: String,
            @Expose @SerializedName("order_id") val orderId: String,
            @Expose @SerializedName("payments_info") val paymentConfigInfo: PaymentConfigInfo,
            @Expose
            @SerializedName("skip_payment_client_request")
            val skipPaymentClientRequest: Boolean? = null
    ) : Serializable
}
