/*
 * Holds the promo the user picked, with its SDK payload, payment instrument and change sources, as
 * a mutable Serializable class that subclasses may extend.
 */
package com.zomato.dining.diningOfferWall.commonPromoHelpers.data

import java.io.Serializable
import payments.zomato.commons.paymentkitutils.PaymentInstrument

open class CommonSelectedPromoModel(
  var promoCode: String? = null,
  var paymentSdkData: String? = null,
  var paymentInstrument: PaymentInstrument? = null,
  var paymentMethodChangeSource: String? = null,
  var paymentMethodChangeSubSource: String? = null
) : Serializable {
  companion object {
    const val SELECTED_PROMO_INIT_MODEL = "selected_promo_init_model"
  }
}
