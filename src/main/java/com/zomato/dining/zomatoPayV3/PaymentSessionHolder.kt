package com.zomato.dining.zomatoPayV3

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFacade

/**
 * The payment state of the current pay session: the SDK data of the cart, the SDK config and
 * facade, and the instrument the user picked. One session lives at a time; the cart screen drops
 * it when it is destroyed and the next lookup starts a fresh one.
 */
class PaymentSessionHolder {

    var paymentSdkData: GenericPaymentSdkData? = null

    val genericPaymentSdkData: GenericPaymentSdkData?
        get() = paymentSdkData

    var sdkConfig: Any? = null

    var facade: PaymentFacade? = null

    var paymentInstrument: PaymentInstrument? = null

    /**
     * The stored instrument, under the names the payment helpers read it by.
     */
    var viewModel: PaymentInstrument?
        get() = paymentInstrument
        set(value) {
            paymentInstrument = value
        }

    val data: PaymentInstrument?
        get() = paymentInstrument

    /**
     * Lookup used by the promo flows.
     */
    object Provider {
        fun provide(): PaymentSessionHolder? = getInstance()
    }

    companion object {

        @get:JvmName("currentInstance")
        @set:JvmName("updateInstance")
        var instance: PaymentSessionHolder? = null

        var activeSession: PaymentSessionHolder?
            get() = instance
            set(value) {
                instance = value
            }

        /**
         * Returns the current session, starting one when there is none.
         */
        @JvmStatic
        fun getInstance(): PaymentSessionHolder? = instance ?: PaymentSessionHolder().also { instance = it }

        @JvmStatic
        fun getValue(): PaymentSessionHolder? = getInstance()
    }
}
