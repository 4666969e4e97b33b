/*
 * Carries the service type, a POST body and payment details for opening the dining promo flow. The
 * companion constants are string keys, and two of them match the JSON names used in
 * PaymentDetails.
 */
package com.zomato.dining.diningOfferWall.commonPromoHelpers.data

import java.io.Serializable

data class DiningPromoInitModel(
  val serviceType: String? = null,
  val postBody: String? = null,
  val paymentDetails: PaymentDetails? = null
) : Serializable {
  companion object {
    const val PAYMENT_DETAILS = "payment_details"
    const val SERVICE_TYPE = "service_type"
    const val PAYMENT_METHOD_TYPE = "payment_method_type"
    const val PAYMENT_METHOD_TYPE_FOR_PROMO = "payment_method_type_for_promo"
    const val POST_BODY = "post_body"
    const val COUNTRY_ID = "country_id"
    const val PROMO_NAME = "promo_name"
    const val DINING_PROMO_INIT_MODEL = "dining_promo_init_model"
  }
}
