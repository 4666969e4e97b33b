/*
 * Gift-card counterpart of the promo payment gateways: it takes the payment data and the current
 * instrument from GiftCardPromoSingletonPaymentModel, wraps them with the promo code into a
 * PromoBasedPaymentMethodRequest and starts the payment through PaymentFacade. isAvailable simply
 * returns the constructor flag. The singleton has to be filled before initiatePayment runs,
 * because a null instance or null data yields a request whose amount, contact and flag fields are
 * all null.
 */
package com.library.zomato.ordering.newpromos.viewmodel

import android.content.Context
import android.content.Intent
import androidx.activity.q
import com.library.zomato.ordering.newpromos.repo.GiftCardPromoSingletonPaymentModel
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.cartkit.promos.PaymentGateway
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentSelectionListener
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PromoBasedPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFacade

class GiftCardPromoHandler(
    val enabled: Boolean,
    val paymentSDKClient: PaymentFacade
) : PaymentGateway {

    override fun isAvailable(): Boolean =  enabled

    override fun parseInstrument(data: Intent): PaymentInstrument = paymentSDKClient.getPaymentInstrument(data)

    override fun initiatePayment(
        context: Context,
        promoCode: String,
        paymentSelectionListener: PaymentSelectionListener
    ) {
        val paymentData = GiftCardPromoSingletonPaymentModel.Companion.getInstance()?.genericPaymentSdkData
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
        paymentSDKClient.startPromoPayment(context, promoPaymentDetails, paymentSelectionListener, GiftCardPromoSingletonPaymentModel.Companion.getInstance()?.paymentInstrument)
    }
}
