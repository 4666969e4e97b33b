package com.zomato.dining.diningOfferWall.commonPromoHelpers.helper

import android.content.Intent
import payments.zomato.commons.paymentkitutils.PaymentInstrument

/**
 * Results of PromoPaymentAdapter.selectPaymentMethod: a chosen instrument, or an intent the caller
 * launches for the user to choose one.
 */
interface PaymentSelectionListener {
    fun onPaymentMethodSelected(paymentInstrument: PaymentInstrument?, payOnDeliverySelected: Boolean, requestCode: Int?)

    fun onPaymentMethodSelectedIntentLaunched(intent: Intent, requestCode: Int)

    fun onError(error: com.zomato.commons.network.NetworkError?)

    fun redirectToBlinkCheckoutPayment(requestCode: Int)
}
