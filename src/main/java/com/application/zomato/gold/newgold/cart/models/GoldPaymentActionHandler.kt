/*
 * Connects the gold cart to the payments SDK as a PaymentGateway. It reports itself unavailable,
 * turns a result Intent into a PaymentInstrument through PaymentKit, and starts a promo payment.
 * initiatePayment reads the amount, phone, email and extra params from
 * cartModel.dinePaymentSdkData, so if that object is null all of those fields go in as null. The
 * request is then wrapped with the promo code and passed to PaymentKit with the caller's listener
 * and the cart's current payment instrument.
 */
package com.application.zomato.gold.newgold.cart.models

import android.content.Context
import android.content.Intent
import androidx.activity.q
import com.zomato.android.locationkit.utils.LocationKitUtils
import com.zomato.cartkit.promos.PaymentGateway
import com.zomato.library.paymentskit.PaymentKit
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentSelectionListener
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PromoBasedPaymentMethodRequest

class GoldPaymentActionHandler(
        val cartModel: GoldCartModel,
        private val paymentSdkClient: PaymentKit) : PaymentGateway {

    /**
     * Hard-coded to false, whatever the cart holds.
     */
    override fun isAvailable(): Boolean = false

    override fun parseInstrument(data: Intent): PaymentInstrument =
            paymentSdkClient.getPaymentInstrument(data)

    override fun initiatePayment(context: Context, promo: String, listener: PaymentSelectionListener) {
        // The arguments are positional, so their order must match the PaymentMethodRequest
        // constructor; the literal nulls are passed as they stand in their slots.
        val paymentRequest = PaymentMethodRequest(
                cartModel.dinePaymentSdkData?.amount,
                q.j(LocationKitUtils.Companion),
                cartModel.dinePaymentSdkData?.userDetails?.phoneNumber,
                null,
                null,
                cartModel.dinePaymentSdkData?.additonalParams,
                null,
                cartModel.dinePaymentSdkData?.userDetails?.userEmail,
                cartModel.onlinePaymentFlag
        )

        val promoBasedPaymentMethodRequest = PromoBasedPaymentMethodRequest(promo, paymentRequest)
        paymentSdkClient.startPromoPayment(context,
                promoBasedPaymentMethodRequest,
                listener,
                cartModel.paymentInstrument)
    }
}
