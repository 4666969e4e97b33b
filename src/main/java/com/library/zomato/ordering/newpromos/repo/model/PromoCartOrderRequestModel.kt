/*
 * Wraps an order, a phone string and payment info as a JSON body under the keys order, phone and
 * payment_info.
 */
package com.library.zomato.ordering.newpromos.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.Order
import java.io.Serializable

/**
 * paymentInfo is the only var, so it can be set after construction while order and phone stay
 * fixed.
 */
data class PromoCartOrderRequestModel(
    @SerializedName("order")
    @Expose
    val order: Order? = null,
    
    @SerializedName("phone")
    @Expose
    val phone: String? = null,
    
    @SerializedName("payment_info")
    @Expose
    var paymentInfo: PromoCartPaymentInfo? = null
) : Serializable
