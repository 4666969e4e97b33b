/*
 * Nested payment_info_data object sent inside PaymentHashRequestBody, naming the chosen payment
 * method by numeric id and type string.
 */
package com.daldelia.quickdelivery.ui.base.payments.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentInfoData(
        @Expose @SerializedName("payment_method_id") val paymentMethodId: Int,
        @Expose @SerializedName("payment_method_type") val paymentMethodType: String
) : Serializable
