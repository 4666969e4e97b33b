/*
 * Gson model for a payment-hash reply. Each field is read from the JSON key named in its
 * @SerializedName, and @Expose keeps it for Gson builders that filter on that annotation. Being
 * Serializable, the whole object and its nested info can pass through Java serialization.
 */
package com.daldelia.quickdelivery.ui.base.payments.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GenericPaymentHashResponse(
    @SerializedName("entity_id")
    @Expose
    val entityId: Int?,
    @SerializedName("order_id")
    @Expose
    val orderId: Int,
    @SerializedName("payments_hash")
    @Expose
    val paymentsHash: String,
    @SerializedName("payments_info")
    @Expose
    val paymentsInfo : PaymentsInfo?,
    @SerializedName("skip_payment_client_request")
    @Expose
    val skipPaymentClientRequest: Boolean?,
): Serializable {
    /**
     * Country and service details nested under payments_info. Both may be absent, so reads need
     * null checks.
     */
    data class PaymentsInfo(
        @SerializedName("country_id")
        @Expose
        val countryId: Int?,
        @SerializedName("service_type")
        @Expose
        val serviceType: String?,
    ): Serializable
}
