/*
 * Gson model for the payment method type and its promo-specific variant. @Expose keeps both fields
 * when Gson excludes fields that lack the annotation.
 */
package com.zomato.dining.diningOfferWall.commonPromoHelpers.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PaymentDetails(
  @SerializedName("payment_method_type")
  @Expose
  val paymentMethodType: String? = null,
  @SerializedName("payment_method_type_for_promo")
  @Expose
  val paymentMethodTypeForPromo: String? = null
) : Serializable
