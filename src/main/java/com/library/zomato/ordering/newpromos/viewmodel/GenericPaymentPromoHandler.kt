/*
 * Starts a promo-based payment through PaymentFacade using the session data kept in
 * PaymentSessionHolder, and decodes the chosen instrument from a returned Intent with the same
 * facade. The gateway reports itself available only when it was built with enabled set to true.
 * initiatePayment reads the holder twice, for the request data and for the current payment
 * instrument, so the session must be filled before it runs. Progress and results go to the
 * supplied PaymentSelectionListener.
 */
package com.library.zomato.ordering.newpromos.viewmodel

import android.content.Context
import android.content.Intent
import androidx.activity.q
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.cartkit.promos.PaymentGateway
import com.zomato.dining.zomatoPayV3.PaymentSessionHolder
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentSelectionListener
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PromoBasedPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFacade

class GenericPaymentPromoHandler(
    val enabled: Boolean,
    val paymentsClient: PaymentFacade,
) : PaymentGateway {

    override fun isAvailable(): Boolean = enabled
    override fun parseInstrument(data: Intent): PaymentInstrument =
        paymentsClient.getPaymentInstrument(data)

    override fun initiatePayment(
        context: Context,
        promoCode: String,
        paymentSelectionListener: PaymentSelectionListener
    ) {
        val paymentData = PaymentSessionHolder.getInstance()?.genericPaymentSdkData
        val genericPayment = PaymentMethodRequest(
            amount = paymentData?.amount,
            cityId = LocationHelper.getCityId().toString(),
            phoneNumber = paymentData?.userDetails?.phoneNumber,
            additionalParams = paymentData?.additionalParams,
            email = paymentData?.userDetails?.userEmail,
            onlinePaymentFlag = paymentData?.onlinePaymentFlag,
        )
        val promoPaymentDetails = PromoBasedPaymentMethodRequest(
            promoCode,
            genericPayment
        )
        paymentsClient.startPromoPayment(
            context,
            promoPaymentDetails,
            paymentSelectionListener,
            PaymentSessionHolder.getInstance()?.paymentInstrument
        )
    }

}
