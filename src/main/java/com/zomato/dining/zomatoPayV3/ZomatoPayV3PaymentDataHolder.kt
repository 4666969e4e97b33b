package com.zomato.dining.zomatoPayV3

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData

/**
 * The payment data of the current ZomatoPay V3 cart: the SDK data the cart was set up with, the
 * helper's SDK state after setup, and the instrument the user picked (read when the order is placed).
 */
class ZomatoPayV3PaymentDataHolder {

    var selectedPaymentInstrument: PaymentInstrument? = null

    var paymentSdkData: GenericPaymentSdkData? = null

    var paymentSdkState: Any? = null

    companion object {

        private var instance: ZomatoPayV3PaymentDataHolder? = null

        @JvmStatic
        fun getInstance(): ZomatoPayV3PaymentDataHolder? =
            instance ?: ZomatoPayV3PaymentDataHolder().also { instance = it }
    }
}
