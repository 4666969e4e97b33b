/*
 * Holds the request body for a payment hash call, which Gson serializes under snake_case keys. The
 * secondary constructor builds the nested PaymentInfoData, and optional fields default to null.
 */
package com.daldelia.quickdelivery.ui.base.payments.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GenericPaymentHashRequestBody(
    @SerializedName("payment_info_data")
    @Expose
    val paymentInfoData: PaymentInfoData,

    @SerializedName("entity_type")
    @Expose
    val entityType: String? = null,

    // uniqueId
    @SerializedName("entity_id")
    @Expose
    val entityId: Int? = null,

    @SerializedName("amount")
    @Expose
    val amount: Int? = null
) : Serializable {

    /**
     * uniqueId becomes entityId. Note that entityType comes after uniqueId here, which is the
     * reverse of the primary constructor's order.
     */
    constructor(infoId: Int, paymentMethodType: String, uniqueId: Int?, entityType: String?, amount: Int?) :
        this(PaymentInfoData(infoId, paymentMethodType), entityType, uniqueId, amount)
}
