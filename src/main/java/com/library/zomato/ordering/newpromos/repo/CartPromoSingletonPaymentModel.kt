/*
 * Holds the cart payment state (payment kit, payments data, chosen instrument, order request,
 * resId, promo cart data and applied promo) in one shared object, so separate callers read and
 * write the same values. Every field is mutable and nullable and starts as null. Callers reach it
 * through getInstance, which builds the object on its first call and returns that same object
 * afterwards.
 */
package com.library.zomato.ordering.newpromos.repo

import com.library.zomato.ordering.data.OrderPromo
import com.library.zomato.ordering.data.PaymentsData
import com.library.zomato.ordering.newpromos.repo.model.PromoCartData
import com.library.zomato.ordering.newpromos.repo.model.PromoCartOrderRequestModel
import com.zomato.library.paymentskit.PaymentKit
import payments.zomato.commons.paymentkitutils.PaymentInstrument

class CartPromoSingletonPaymentModel {

    var paymentKit: PaymentKit? = null
    var paymentsData: PaymentsData? = null
    var paymentInstrument: PaymentInstrument? = null
    var cartOrderRequest: PromoCartOrderRequestModel? = null
    var resId: String? = null
    var promoCartData: PromoCartData? = null
    // The promo applied in the cart; cleared whenever the payment kit is refreshed.
    var appliedPromo: OrderPromo? = null

    companion object {

        private var instance: CartPromoSingletonPaymentModel? = null

        // Lazily created shared instance
        @JvmStatic
        fun getInstance(): CartPromoSingletonPaymentModel {
                if (instance == null) {
                    instance = CartPromoSingletonPaymentModel()
                }
                // The assertion holds because the branch above has just assigned a non-null object
                // and nothing in this class sets it back to null.
                return instance!!
            }
    }
}
