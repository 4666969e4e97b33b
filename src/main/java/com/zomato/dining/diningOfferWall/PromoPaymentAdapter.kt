/*
 * Connects the promo flow's PaymentGateway interface to the payments SDK facade. Both payment
 * entry points build a PaymentMethodRequest from the session data in PaymentSessionHolder plus the
 * device latitude. One path starts the promo payment directly; the other hands an options-page
 * intent back for the caller to launch. Availability comes only from the constructor flag.
 */
package com.zomato.dining.diningOfferWall

import android.content.Context
import android.content.Intent
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.cartkit.promos.PaymentGateway
import com.zomato.dining.diningOfferWall.view.DiningOfferWallFragment
import com.zomato.dining.zomatoPayV3.PaymentSessionHolder
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentSelectionListener
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PromoBasedPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFacade

class PromoPaymentAdapter(
  private val promoEnabled: Boolean,
  private val paymentsClient: PaymentFacade
) : PaymentGateway {

  /**
   * Only the constructor flag is returned; neither the session nor the SDK is consulted.
   */
  override fun isAvailable(): Boolean =
    promoEnabled

  override fun parseInstrument(data: Intent): PaymentInstrument =
      paymentsClient.getPaymentInstrument(data)

  override fun initiatePayment(context: Context, promoCode: String, listener: PaymentSelectionListener) {
    // With no session provided, every value read from it below is null and the request is still
    // built, so only latitude is guaranteed to come from elsewhere.
    val currentPaymentData = PaymentSessionHolder.Provider.provide()?.paymentSdkData
    val amount = currentPaymentData?.amount
    val lat = LocationHelper.getLatitude()
    val email = currentPaymentData?.userDetails?.userEmail
    val onlinePaymentFlag = currentPaymentData?.onlinePaymentFlag
    val metadata = currentPaymentData?.additionalParams
    val phone = currentPaymentData?.userDetails?.phoneNumber

    val paymentRequest = PaymentMethodRequest(
        amount = amount,
        lat = lat,
        phoneNumber = phone,
        additionalParams = metadata,
        email = email,
        onlinePaymentFlag = onlinePaymentFlag
    )

    val paymentMethodRequest = PromoBasedPaymentMethodRequest(
        promoCode = promoCode,
        paymentMethodRequest = paymentRequest
    )

    // The session's current payment instrument, or null when there is no session, is sent along
    // with the promo-wrapped request.
    paymentsClient.startPromoPayment(
        context,
        paymentMethodRequest,
        listener,
        PaymentSessionHolder.Provider.provide()?.paymentInstrument
    )
  }

  /**
   * Opens the payment options page for the promo's SDK data; its result comes back with request
   * code REQUEST_CODE_PROMO_BREAKUP.
   */
  fun selectPaymentMethod(
    context: Context,
    paymentSdkData: String,
    listener: com.zomato.dining.diningOfferWall.commonPromoHelpers.helper.PaymentSelectionListener
  ) {
    val currentPaymentData = PaymentSessionHolder.Provider.provide()?.paymentSdkData
    // Built like the request in initiatePayment, except additionalParams takes the caller's
    // paymentSdkData instead of the session's additionalParams.
    val paymentRequest = PaymentMethodRequest(
        amount = currentPaymentData?.amount,
        lat = LocationHelper.getLatitude(),
        phoneNumber = currentPaymentData?.userDetails?.phoneNumber,
        additionalParams = paymentSdkData,
        email = currentPaymentData?.userDetails?.userEmail,
        onlinePaymentFlag = currentPaymentData?.onlinePaymentFlag
    )
    // Nothing is launched here; the listener receives the intent together with the request code
    // and is responsible for starting it.
    listener.onPaymentMethodSelectedIntentLaunched(
        paymentsClient.createPaymentOptionsIntent(context, paymentRequest),
        DiningOfferWallFragment.REQUEST_CODE_PROMO_BREAKUP
    )
  }
}
