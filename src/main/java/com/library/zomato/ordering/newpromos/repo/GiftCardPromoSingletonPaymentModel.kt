/*
 * Keeps the gift card payment state (payment facade, generic SDK data, instrument and promo cart
 * data) in one shared object reached through getInstance, which creates it on the first call. All
 * fields start as null and can be set by any caller.
 */
package com.library.zomato.ordering.newpromos.repo

import com.library.zomato.ordering.newpromos.repo.model.PromoCartData
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFacade

class GiftCardPromoSingletonPaymentModel {

    var paymentsUtils: PaymentFacade? = null
    var genericPaymentSdkData: GenericPaymentSdkData? = null
    var paymentInstrument: PaymentInstrument? = null
    var promoCartData: PromoCartData? = null

    companion object {

        @JvmField
        var instance: GiftCardPromoSingletonPaymentModel? = null

        // Lazily created shared instance
        @JvmStatic
        fun getInstance(): GiftCardPromoSingletonPaymentModel {
                if (instance == null) {
                    instance = GiftCardPromoSingletonPaymentModel()
                }
                return instance!!
            }
    }
}
