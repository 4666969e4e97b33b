/*
 * Builds a promo-linked payment request for the cart from the data held in
 * CartPromoSingletonPaymentModel and hands it to PaymentKit, which reports progress to the given
 * PaymentSelectionListener. Availability is fixed by the enabled flag passed at construction, and
 * an instrument returned in an activity result Intent is decoded by the same client.
 * initiatePayment reads the shared singleton twice, once for the request fields and once for the
 * current instrument, so that state must be filled before the call.
 */
package com.library.zomato.ordering.newpromos.viewmodel

import android.content.Context
import android.content.Intent
import com.library.zomato.ordering.newpromos.repo.CartPromoSingletonPaymentModel
import com.zomato.cartkit.promos.PaymentGateway
import com.zomato.library.paymentskit.PaymentKit
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentSelectionListener
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PromoBasedPaymentMethodRequest

class CartPromoHandler(
    val enabled: Boolean,
    val paymentSDKClient: PaymentKit
) : PaymentGateway {

    override fun isAvailable(): Boolean {
        return enabled
    }

    override fun parseInstrument(data: Intent): PaymentInstrument =
        paymentSDKClient.getPaymentInstrument(data)


    override fun initiatePayment(
        context: Context,
        promoCode: String,
        paymentSelectionListener: PaymentSelectionListener
    ) {
        // A null singleton or null paymentsData leaves every request field null instead of
        // failing, and amount, cityId and onlinePaymentFlag are turned into strings only when
        // present.
        val paymentData = CartPromoSingletonPaymentModel.getInstance()?.paymentsData
        val genericPayment = PaymentMethodRequest(
            amount = paymentData?.amount?.toString(),
            cityId = paymentData?.cityId?.toString(),
            phoneNumber = paymentData?.phone,
            additionalParams = paymentData?.additionalParams,
            email = paymentData?.email,
            onlinePaymentFlag = paymentData?.onlinePaymentFlag?.toString(),
            subscriptionSupport = paymentData?.subscriptionSupport,
            userData = paymentData?.userData
        )
        val promoPaymentDetails = PromoBasedPaymentMethodRequest(
            promoCode,
            genericPayment
        )
        paymentSDKClient.startPromoPayment(
            context,
            promoPaymentDetails,
            paymentSelectionListener,
            CartPromoSingletonPaymentModel.getInstance()?.paymentInstrument
        )
    }
}
