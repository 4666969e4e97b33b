/*
 * Carries a payment method's id, type and info string under snake_case JSON keys, and is
 * Serializable.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All fields are var with null defaults, so an empty instance can be built and filled in later.
 */
data class GiftCartPaymentInfo(
    @Expose
    @SerializedName("method_id")
    var paymentMethodId: String? = null,
    @Expose
    @SerializedName("method_type")
    var paymentMethodType: String? = null,
    @Expose
    @SerializedName("payment_info_data")
    var paymentInfoData: String? = null
):Serializable
