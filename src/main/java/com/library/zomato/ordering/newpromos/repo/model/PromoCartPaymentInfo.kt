/*
 * Carries two payment method type strings, a general one and one keyed for promo, which
 * PromoCartOrderRequestModel holds as paymentInfo; both default to null.
 */
package com.library.zomato.ordering.newpromos.repo.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PromoCartPaymentInfo(
    @SerializedName("payment_method_type")
    @Expose
    val paymentMethodType: String? = null,
    
    @SerializedName("payment_method_type_for_promo")
    @Expose
    val paymentMethodTypeForPromo: String? = null
) : Serializable
